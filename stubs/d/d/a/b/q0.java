package d.d.a.b;

/** Stand-in for ExoPlayer's ExoPlaybackException: only appears in listener signatures. */
public final class q0 extends Exception {
    private q0() {
    }
}
