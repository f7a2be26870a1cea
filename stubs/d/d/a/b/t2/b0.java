package d.d.a.b.t2;

/** Stand-in for ExoPlayer's VideoSize: a value type that only appears in listener signatures. */
public final class b0 {
    private b0() {
    }
}
