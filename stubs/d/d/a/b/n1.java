package d.d.a.b;

import java.util.List;

/** Stand-in for ExoPlayer's Player interface (shrunk names), with its listener interfaces. */
public interface n1 {

    /** Player.EventListener. Keeps no field or nested type named c or d (see LIBS.md section 0). */
    interface c_2 {
        /** onPlayerStateChanged(playWhenReady, state): 1 idle, 2 buffering, 3 ready, 4 ended. */
        void g(boolean playWhenReady, int playbackState);

        /** onMediaItemTransition. */
        void A(c1 mediaItem, int reason);

        /** onTimelineChanged. */
        void I(b2 timeline, int reason);

        /** onTimelineChanged (old form). */
        void t(b2 timeline, Object manifest, int reason);

        /** onTracksChanged. */
        void S(d.d.a.b.n2.v0 trackGroups, d.d.a.b.p2.l_2 trackSelections);

        /** onStaticMetadataChanged. */
        void q(List metadataList);

        /** onMediaMetadataChanged. */
        void U(d1 mediaMetadata);

        /** onPlaybackParametersChanged. */
        void Z(l1 playbackParameters);

        /** onIsLoadingChanged. */
        void y(boolean isLoading);

        /** onLoadingChanged. */
        void i(boolean isLoading);

        /** onIsPlayingChanged. */
        void l0(boolean isPlaying);

        /** onShuffleModeEnabledChanged. */
        void X(boolean shuffleModeEnabled);

        /** onPlayWhenReadyChanged. */
        void Q(boolean playWhenReady, int reason);

        /** onPlaybackStateChanged. */
        void P(int state);

        /** onPlaybackSuppressionReasonChanged. */
        void f(int reason);

        /** onPositionDiscontinuity(reason). */
        void j(int reason);

        /** onRepeatModeChanged. */
        void u(int repeatMode);

        /** onPlayerError. */
        void v(q0 error);

        /** onPositionDiscontinuity(old, new, reason). */
        void e(f_2 oldPosition, f_2 newPosition, int reason);

        /** onSeekProcessed. */
        void b();

        /** onEvents. */
        void d0(n1 player, d_2 events);
    }

    /** Player.Listener: the event listener plus audio, video, text, metadata and device events. */
    interface e_2 extends c_2 {
        /** onCues. */
        void C(List cues);

        /** onMetadata. */
        void a0(d.d.a.b.l2.a metadata);

        /** onVolumeChanged. */
        void J(float volume);

        /** onSkipSilenceEnabledChanged. */
        void c(boolean skipSilenceEnabled);

        /** onAudioAttributesChanged. */
        void m(d.d.a.b.f2.o audioAttributes);

        /** onDeviceInfoChanged. */
        void i0(d.d.a.b.h2.a deviceInfo);

        /** onDeviceVolumeChanged. */
        void j0(int volume, boolean muted);

        /** onRenderedFirstFrame. */
        void a();

        /** onSurfaceSizeChanged. */
        void Y(int width, int height);

        /** onVideoSizeChanged (old form). */
        void p(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        /** onVideoSizeChanged. */
        void d(d.d.a.b.t2.b0 videoSize);
    }

    /** Player.Events (opaque). */
    final class d_2 {
        private d_2() {
        }
    }

    /** Player.PositionInfo (opaque). */
    final class f_2 {
        private f_2() {
        }
    }
}
