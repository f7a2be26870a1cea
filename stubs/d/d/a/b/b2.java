package d.d.a.b;

/** Stand-in for ExoPlayer's Timeline: a value type that only appears in listener signatures. */
public final class b2 {
    private b2() {
    }
}
