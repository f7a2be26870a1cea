package d.d.a.b;

/** Stand-in for ExoPlayer's MediaItem: one playlist entry, named by its URI. */
public final class c1 {
    private final String uri;

    private c1(String uri) {
        this.uri = uri;
    }

    /** fromUri. */
    public static c1 b(String uri) {
        return new c1(uri);
    }

    @Override
    public String toString() {
        return uri;
    }
}
