package d.d.a.b.f2;

/** Stand-in for ExoPlayer's audio AudioAttributes; the player plays no audio, so nothing is kept. */
public final class o {

    /** The last argument is the builder's synthetic marker; callers pass null. */
    public o(int contentType, int flags, int usage, int allowedCapturePolicy, Object marker) {
    }
}
