/*
 * Drives the on-screen state of a VideosRecyclerView from ExoPlayer state changes, with the same
 * steps as the updates list. Buffering shows the progress bar, and the end of a video seeks back
 * to the start. Ready mounts playerView into mediaContainer if it is not mounted yet. All state
 * lives in the recycler view's public fields, and playerAttached is the flag VideosAttachListener
 * reads before removing the view.
 */
package app.video.listeners;

import android.util.Log;
import android.view.View;

import com.gowtham.thalapathyapp.views.VideosRecyclerView;

import d.d.a.b.b2;
import com.google.android.exoplayer2.MediaItem;
import d.d.a.b.d1;
import d.d.a.b.l1;
import com.google.android.exoplayer2.Player;
import d.d.a.b.n2.v0;
import d.d.a.b.o1;
import d.d.a.b.q0;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;

/**
 * Only onPlayerStateChanged has behavior of its own; the other callbacks either pass this listener and arguments
 * straight on or are empty, ignoring that event.
 */
public class VideosPlayerListener implements Player.EventListener {
    public final VideosRecyclerView recyclerView;

    public VideosPlayerListener(VideosRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only states 2, 3 and 4 act; idle and unknown values change nothing.
        switch (playbackState) {
            case 2: // buffering
                Log.e("VideoPlayerRecyclerView", "onPlayerStateChanged: Buffering video.");
                if (recyclerView.progressBar != null) recyclerView.progressBar.setVisibility(View.VISIBLE);
                break;
            case 4: // ended: restart from the beginning
                Log.d("VideoPlayerRecyclerView", "onPlayerStateChanged: Video ended.");
                SimpleExoPlayer player = recyclerView.player;
                // Window index plus 0 ms restarts the current item; playWhenReady is left as it
                // is, so the item plays again.
                player.seekTo(player.getCurrentWindowIndex(), 0L);
                break;
            case 3: // ready
                Log.e("VideoPlayerRecyclerView", "onPlayerStateChanged: Ready to play.");
                if (recyclerView.progressBar != null) recyclerView.progressBar.setVisibility(View.GONE);
                // Ready repeats after every seek and rebuffer, and Android rejects with an
                // exception an addView of a view that already has a parent, so the flag keeps the
                // mount from running twice.
                if (!recyclerView.playerAttached) {
                    try {
                        recyclerView.mediaContainer.addView(recyclerView.playerView);
                        // Set only after addView returns, so a thrown addView leaves it false and
                        // the next ready state retries.
                        recyclerView.playerAttached = true;
                        recyclerView.playerView.requestFocus();
                        recyclerView.playerView.setVisibility(View.VISIBLE);
                        recyclerView.playerView.setAlpha(1);
                        recyclerView.downloadButton.setVisibility(View.GONE);
                    } catch (Exception e) {
                        // The spinner was already hidden, so a failed mount shows neither spinner
                        // nor video.
                        e.printStackTrace();
                    }
                }
                break;
            default: break;
        }
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        o1.e(this, mediaItem, reason);
    }

    @Override
    public void I(b2 timeline, int reason) {
        o1.s(this, timeline, reason);
    }

    @Override
    public void P(int repeatMode) {
        o1.i(this, repeatMode);
    }

    @Override
    public void Q(boolean playWhenReady, int reason) {
        o1.g(this, playWhenReady, reason);
    }

    /**
     * Empty callbacks such as this one drop the event instead of passing it on, so track, shuffle
     * and metadata changes have no effect on the row.
     */
    @Override
    public void S(v0 trackGroups, d.d.a.b.p2.l_2 trackSelections) { }

    @Override
    public void U(d1 playbackParameters) {
        o1.f(this, playbackParameters);
    }

    @Override
    public void X(boolean shuffleModeEnabled) { }

    @Override
    public void Z(l1 mediaMetadata) { }

    @Override
    public void b() { }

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
    public void i(boolean isLoading) { }

    @Override
    public void j(int reason) { }

    @Override
    public void l0(boolean isPlaying) {
        o1.c(this, isPlaying);
    }

    @Override
    public void q(List trackGroups) {
        o1.r(this, trackGroups);
    }

    @Override
    public void t(b2 timeline, Object manifest, int reason) { }

    @Override
    public void u(int repeatMode) { }

    /**
     * Errors are dropped entirely: the progress bar stays as it was and playerAttached is
     * unchanged.
     */
    @Override
    public void v(q0 error) { }

    @Override
    public void y(boolean isLoading) {
        o1.b(this, isLoading);
    }
}
