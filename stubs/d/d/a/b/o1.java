package d.d.a.b;

import java.util.List;

/**
 * Stand-in for the desugared default methods of ExoPlayer's Player.EventListener ($-CC): each is
 * the default no-op body, called with the listener first.
 */
public final class o1 {

    private o1() {
    }

    /** onEvents. */
    public static void a(n1.c_2 l, n1 player, n1.d_2 events) {
    }

    /** onIsLoadingChanged. */
    public static void b(n1.c_2 l, boolean isLoading) {
    }

    /** onIsPlayingChanged. */
    public static void c(n1.c_2 l, boolean isPlaying) {
    }

    /** onLoadingChanged. */
    public static void d(n1.c_2 l, boolean isLoading) {
    }

    /** onMediaItemTransition. */
    public static void e(n1.c_2 l, c1 mediaItem, int reason) {
    }

    /** onMediaMetadataChanged. */
    public static void f(n1.c_2 l, d1 mediaMetadata) {
    }

    /** onPlayWhenReadyChanged. */
    public static void g(n1.c_2 l, boolean playWhenReady, int reason) {
    }

    /** onPlaybackParametersChanged. */
    public static void h(n1.c_2 l, l1 playbackParameters) {
    }

    /** onPlaybackStateChanged. */
    public static void i(n1.c_2 l, int state) {
    }

    /** onPlaybackSuppressionReasonChanged. */
    public static void j(n1.c_2 l, int reason) {
    }

    /** onPlayerError. */
    public static void k(n1.c_2 l, q0 error) {
    }

    /** onPositionDiscontinuity(reason). */
    public static void m(n1.c_2 l, int reason) {
    }

    /** onPositionDiscontinuity(old, new, reason). */
    public static void n(n1.c_2 l, n1.f_2 oldPosition, n1.f_2 newPosition, int reason) {
    }

    /** onRepeatModeChanged. */
    public static void o(n1.c_2 l, int repeatMode) {
    }

    /** onSeekProcessed. */
    public static void p(n1.c_2 l) {
    }

    /** onShuffleModeEnabledChanged. */
    public static void q(n1.c_2 l, boolean shuffleModeEnabled) {
    }

    /** onStaticMetadataChanged. */
    public static void r(n1.c_2 l, List metadataList) {
    }

    /** onTimelineChanged. */
    public static void s(n1.c_2 l, b2 timeline, int reason) {
    }

    /** onTimelineChanged (old form). */
    public static void t(n1.c_2 l, b2 timeline, Object manifest, int reason) {
    }

    /** onTracksChanged. */
    public static void u(n1.c_2 l, d.d.a.b.n2.v0 trackGroups, d.d.a.b.p2.l_2 trackSelections) {
    }
}
