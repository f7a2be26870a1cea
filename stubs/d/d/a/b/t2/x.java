package d.d.a.b.t2;

import com.google.android.exoplayer2.Player;

/** Stand-in for the desugared default methods of ExoPlayer's VideoListener ($-CC): no-ops. */
public final class x {

    private x() {
    }

    /** onRenderedFirstFrame. */
    public static void a(Player.Listener l) {
    }

    /** onSurfaceSizeChanged. */
    public static void b(Player.Listener l, int width, int height) {
    }

    /** onVideoSizeChanged (old form). */
    public static void c(Player.Listener l, int width, int height, int unappliedRotationDegrees,
                         float pixelWidthHeightRatio) {
    }

    /** onVideoSizeChanged. */
    public static void d(Player.Listener l, b0 videoSize) {
    }
}
