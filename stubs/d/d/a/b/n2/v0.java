package d.d.a.b.n2;

/** Stand-in for ExoPlayer's TrackGroupArray: a value type that only appears in listener signatures. */
public final class v0 {
    private v0() {
    }
}
