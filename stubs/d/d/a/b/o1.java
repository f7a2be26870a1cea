/*
 * Every method here has an empty body, so calling b does not pass isLoading on to the listener's
 * onLoadingChanged, unlike ExoPlayer, whose default onIsLoadingChanged forwards to
 * onLoadingChanged.
 */
package d.d.a.b;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.util.List;

/**
 * Stand-in for the desugared default methods of ExoPlayer's Player.EventListener ($-CC): each is
 * the default no-op body, called with the listener first.
 */
public final class o1 {

    private o1() {
    }

    /** onEvents. */
    public static void a(Player.EventListener l, Player player, Player.Events events) {
    }

    /** onIsLoadingChanged. */
    public static void b(Player.EventListener l, boolean isLoading) {
    }

    /** onIsPlayingChanged. */
    public static void c(Player.EventListener l, boolean isPlaying) {
    }

    /** onLoadingChanged. */
    public static void d(Player.EventListener l, boolean isLoading) {
    }

    /** onMediaItemTransition. */
    public static void e(Player.EventListener l, MediaItem mediaItem, int reason) {
    }

    /** onMediaMetadataChanged. */
    public static void f(Player.EventListener l, d1 mediaMetadata) {
    }

    /** onPlayWhenReadyChanged. */
    public static void g(Player.EventListener l, boolean playWhenReady, int reason) {
    }

    /** onPlaybackParametersChanged. */
    public static void h(Player.EventListener l, l1 playbackParameters) {
    }

    /** onPlaybackStateChanged. */
    public static void i(Player.EventListener l, int state) {
    }

    /** onPlaybackSuppressionReasonChanged. */
    public static void j(Player.EventListener l, int reason) {
    }

    /** onPlayerError. */
    public static void k(Player.EventListener l, q0 error) {
    }

    /** onPositionDiscontinuity(reason). */
    public static void m(Player.EventListener l, int reason) {
    }

    /** onPositionDiscontinuity(old, new, reason). */
    public static void n(Player.EventListener l, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    /** onRepeatModeChanged. */
    public static void o(Player.EventListener l, int repeatMode) {
    }

    /** onSeekProcessed. */
    public static void p(Player.EventListener l) {
    }

    /** onShuffleModeEnabledChanged. */
    public static void q(Player.EventListener l, boolean shuffleModeEnabled) {
    }

    /** onStaticMetadataChanged. */
    public static void r(Player.EventListener l, List metadataList) {
    }

    /** onTimelineChanged. */
    public static void s(Player.EventListener l, b2 timeline, int reason) {
    }

    /** onTimelineChanged (old form). */
    public static void t(Player.EventListener l, b2 timeline, Object manifest, int reason) {
    }

    /** onTracksChanged. */
    public static void u(Player.EventListener l, d.d.a.b.n2.v0 trackGroups, d.d.a.b.p2.l_2 trackSelections) {
    }
}
