package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;

import d.d.a.b.b2;
import d.d.a.b.d1;
import d.d.a.b.l1;
import d.d.a.b.q0;

import java.util.List;

/**
 * Stand-in for ExoPlayer's Player interface, with its listener interfaces (a shrunk member name
 * stays until its real one is put back everywhere).
 */
public interface Player {

    /** Keeps no field or nested type named c or d (see LIBS.md section 0). */
    interface EventListener {
        /** 1 idle, 2 buffering, 3 ready, 4 ended. */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        /**
         * Abstract here, unlike ExoPlayer, where every listener method has an empty default body,
         * so an implementer here must define all of them.
         */
        void onMediaItemTransition(MediaItem mediaItem, int reason);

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

        void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason);

        /** onSeekProcessed. */
        void b();

        void onEvents(Player player, Events events);
    }

    /** The event listener plus audio, video, text, metadata and device events. */
    interface Listener extends EventListener {
        /** onCues. */
        void C(List cues);

        /** onMetadata. */
        void a0(d.d.a.b.l2.a metadata);

        /** onVolumeChanged. */
        void J(float volume);

        /** onSkipSilenceEnabledChanged. */
        void c(boolean skipSilenceEnabled);

        void onAudioAttributesChanged(AudioAttributes audioAttributes);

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

    /** Opaque here. */
    final class Events {
        /**
         * No instance can be made, so onEvents never receives one here; ExoPlayer's Events reports
         * which events happened.
         */
        private Events() {
        }
    }

    /** Opaque here. */
    final class PositionInfo {
        private PositionInfo() {
        }
    }
}
