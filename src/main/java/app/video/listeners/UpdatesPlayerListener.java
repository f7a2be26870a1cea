/*
 * Drives the on-screen state of an UpdatesRecyclerView from ExoPlayer playback states. Buffering
 * shows the progress bar, and ready hides it and mounts the shared playerView into the row's
 * mediaContainer if it is not mounted yet, hiding the download button. When a video ends, it seeks
 * back to the start so the clip repeats. It works only through the recycler view's public fields,
 * so player, playerView, mediaContainer and downloadButton must be set before the player reports
 * states. The playerAttached flag set here is the one UpdatesAttachListener checks before taking
 * the view out again.
 */
package app.video.listeners;

import android.util.Log;
import android.view.View;

import com.gowtham.thalapathyapp.views.UpdatesRecyclerView;

import d.d.a.b.b2;
import com.google.android.exoplayer2.MediaItem;
import d.d.a.b.d1;
import com.google.android.exoplayer2.audio.AudioAttributes;
import d.d.a.b.f2.q;
import d.d.a.b.h2.b_2;
import d.d.a.b.l1;
import com.google.android.exoplayer2.Player;
import d.d.a.b.n2.v0;
import d.d.a.b.o1;
import d.d.a.b.p1;
import d.d.a.b.q0;
import d.d.a.b.t2.b0;
import d.d.a.b.t2.x;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;

/**
 * Only onPlayerStateChanged has behavior of its own here; every other callback passes this listener and its arguments
 * straight on.
 */
public class UpdatesPlayerListener implements Player.Listener {
    /**
     * Final and set once by the constructor, so each instance serves only the recycler view it was
     * built with.
     */
    public final UpdatesRecyclerView recyclerView;

    public UpdatesPlayerListener(UpdatesRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Idle (state 1) and any other value fall to default and change nothing, so a stopped
        // player keeps whatever spinner and player view visibility it last had.
        switch (playbackState) {
            case 2: // buffering
                Log.e("VideoPlayerRecyclerView", "onPlayerStateChanged: Buffering video.");
                // Only progressBar is null-checked, so the spinner is optional; player, playerView
                // and downloadButton below are used without a check.
                if (recyclerView.progressBar != null) recyclerView.progressBar.setVisibility(View.VISIBLE);
                break;
            case 4: // ended: restart from the beginning
                Log.d("VideoPlayerRecyclerView", "onPlayerStateChanged: Video ended.");
                SimpleExoPlayer player = recyclerView.player;
                // Seeking to 0 ms in the current window leaves playWhenReady untouched, so the
                // same item plays again from its start.
                player.seekTo(player.getCurrentWindowIndex(), 0L);
                break;
            case 3: // ready
                Log.e("VideoPlayerRecyclerView", "onPlayerStateChanged: Ready to play.");
                if (recyclerView.progressBar != null) recyclerView.progressBar.setVisibility(View.GONE);
                // Ready is reported again after each seek or rebuffer, and Android throws if
                // addView gets a view that already has a parent, so the flag limits the mount to
                // the first ready.
                if (!recyclerView.playerAttached) {
                    try {
                        recyclerView.mediaContainer.addView(recyclerView.playerView);
                        // Set only after addView returns, so a thrown addView leaves the flag
                        // false and the next ready state tries the mount again.
                        recyclerView.playerAttached = true;
                        recyclerView.playerView.requestFocus();
                        recyclerView.playerView.setVisibility(View.VISIBLE);
                        recyclerView.playerView.setAlpha(1);
                        recyclerView.downloadButton.setVisibility(View.GONE);
                    } catch (Exception e) {
                        // The spinner was already hidden above, so a failed mount leaves the row
                        // with neither spinner nor video.
                        e.printStackTrace();
                    }
                }
                break;
            default: break;
        }
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // A change of media item touches neither playerAttached nor any view; only state changes
        // update the row.
        o1.e(this, mediaItem, reason);
    }

    @Override
    public void C(List cues) {
        p1.a(this, cues);
    }

    @Override
    public void I(b2 timeline, int reason) {
        o1.s(this, timeline, reason);
    }

    @Override
    public void J(float volume) {
        q.c(this, volume);
    }

    @Override
    public void P(int repeatMode) {
        o1.i(this, repeatMode);
    }

    @Override
    public void Q(boolean playWhenReady, int reason) {
        o1.g(this, playWhenReady, reason);
    }

    @Override
    public void S(v0 trackGroups, d.d.a.b.p2.l_2 trackSelections) {
        o1.u(this, trackGroups, trackSelections);
    }

    @Override
    public void U(d1 playbackParameters) {
        o1.f(this, playbackParameters);
    }

    @Override
    public void X(boolean shuffleModeEnabled) {
        o1.q(this, shuffleModeEnabled);
    }

    @Override
    public void Y(int width, int height) {
        x.b(this, width, height);
    }

    @Override
    public void Z(l1 mediaMetadata) {
        o1.h(this, mediaMetadata);
    }

    @Override
    public void a() {
        x.a(this);
    }

    @Override
    public void a0(d.d.a.b.l2.a metadata) {
        p1.b(this, metadata);
    }

    @Override
    public void b() {
        o1.p(this);
    }

    @Override
    public void c(boolean skipSilenceEnabled) {
        q.b(this, skipSilenceEnabled);
    }

    @Override
    public void d(b0 videoSize) {
        x.d(this, videoSize);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        o1.a(this, player, events);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        o1.n(this, oldPosition, newPosition, reason);
    }

    @Override
    public void f(int audioSessionId) {
        o1.j(this, audioSessionId);
    }

    @Override
    public void i(boolean isLoading) {
        o1.d(this, isLoading);
    }

    @Override
    public void i0(d.d.a.b.h2.a deviceInfo) {
        b_2.a(this, deviceInfo);
    }

    @Override
    public void j(int reason) {
        o1.m(this, reason);
    }

    @Override
    public void j0(int streamType, boolean muted) {
        b_2.b(this, streamType, muted);
    }

    @Override
    public void l0(boolean isPlaying) {
        o1.c(this, isPlaying);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        q.a(this, audioAttributes);
    }

    @Override
    public void p(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        x.c(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void q(List trackGroups) {
        o1.r(this, trackGroups);
    }

    @Override
    public void t(b2 timeline, Object manifest, int reason) {
        o1.t(this, timeline, manifest, reason);
    }

    @Override
    public void u(int repeatMode) {
        o1.o(this, repeatMode);
    }

    @Override
    public void v(q0 error) {
        // Player errors are only passed on; nothing here hides the spinner or detaches the view
        // when playback fails.
        o1.k(this, error);
    }

    @Override
    public void y(boolean isLoading) {
        o1.b(this, isLoading);
    }
}
