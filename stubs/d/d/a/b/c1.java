package d.d.a.b;

/** Stand-in for ExoPlayer's MediaItem: one playlist entry; the player reads no media, so the URI is not kept. */
public final class c1 {

    private c1() {
    }

    /** fromUri. */
    public static c1 b(String uri) {
        return new c1();
    }
}
