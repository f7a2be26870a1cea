package d.d.a.b.t2;

import d.d.a.b.n1;

/** Stand-in for the desugared default methods of ExoPlayer's VideoListener ($-CC): no-ops. */
public final class x {

    private x() {
    }

    /** onRenderedFirstFrame. */
    public static void a(n1.e_2 l) {
    }

    /** onSurfaceSizeChanged. */
    public static void b(n1.e_2 l, int width, int height) {
    }

    /** onVideoSizeChanged (old form). */
    public static void c(n1.e_2 l, int width, int height, int unappliedRotationDegrees,
                         float pixelWidthHeightRatio) {
    }

    /** onVideoSizeChanged. */
    public static void d(n1.e_2 l, b0 videoSize) {
    }
}
