package d.d.a.b.f2;

/** Stand-in for ExoPlayer's audio AudioAttributes. */
public final class o {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;

    /** The last argument is the builder's synthetic marker; callers pass null. */
    public o(int contentType, int flags, int usage, int allowedCapturePolicy, Object marker) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
    }
}
