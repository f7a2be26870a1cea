package d.d.a.b;

/** Stand-in for ExoPlayer's MediaMetadata: a value type that only appears in listener signatures. */
public final class d1 {
    private d1() {
    }
}
