package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.google.android.exoplayer2.audio.AudioAttributes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer (shrunk member names). It decodes and renders nothing, but
 * keeps its playlist, volume, play-when-ready and position, and moves through the states as a
 * player does, on the main looper: prepare() goes to buffering (2) and, BUFFER_MS later, to
 * ready (3); while ready and playing, each item lasts ITEM_MS, after which the next item starts,
 * or after the last one the player is ended (4). A seek goes back through buffering to ready.
 * Listeners get onPlayerStateChanged(playWhenReady, state) after each change, posted to the main looper.
 */
public class SimpleExoPlayer implements Player {
    private static final long BUFFER_MS = 300;
    private static final long ITEM_MS = 3000;

    private final Handler handler;
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<MediaItem> playlist = new ArrayList<>();
    private int state = 1;
    private boolean playWhenReady;
    private float volume = 1f;
    private int window;
    /** Position in the current item when the clock last stopped. */
    private long position;
    /** Uptime when the clock last started, or -1 while it is stopped. */
    private long playingSince = -1;
    private final Runnable ready = () -> {
        setState(3);
        startClock();
    };
    private final Runnable itemEnd = this::itemEnded;

    public SimpleExoPlayer(Builder builder) {
        handler = new Handler(builder.context.getMainLooper());
    }

    /** setAudioAttributes; nothing is played, so audio focus is never requested. */
    public void Y(AudioAttributes attributes, boolean handleAudioFocus) {
    }

    /** addListener(Player.Listener). */
    public void j(Player.Listener listener) {
        listeners.add(listener);
    }

    /** addListener(Player.EventListener). */
    public void C(Player.EventListener listener) {
        listeners.add(listener);
    }

    /** addMediaItems(index, items); an index past the end appends. */
    public void b(int index, List<MediaItem> items) {
        int at = Math.min(index, playlist.size());
        if (!playlist.isEmpty() && at <= window) {
            window += items.size();
        }
        playlist.addAll(at, items);
    }

    /** prepare: from idle to buffering, then ready (ended at once for an empty playlist). */
    public void g() {
        if (state != 1) {
            return;
        }
        if (playlist.isEmpty()) {
            setState(4);
            return;
        }
        setState(2);
        handler.postDelayed(ready, BUFFER_MS);
    }

    /** setPlayWhenReady. */
    public void e(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        stopClock();
        this.playWhenReady = playWhenReady;
        notifyListeners();
        startClock();
    }

    /** setVolume (0 to 1). */
    public void b0(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        // J goes out even when the volume is unchanged, a call that ExoPlayer skips.
        for (Player.EventListener listener : listeners) {
            if (listener instanceof Player.Listener) {
                ((Player.Listener) listener).J(this.volume);
            }
        }
    }

    /** stop(reset): back to idle; reset also clears the playlist and position. */
    public void c0(boolean reset) {
        stopClock();
        handler.removeCallbacks(ready);
        if (reset) {
            playlist.clear();
            window = 0;
            position = 0;
        }
        setState(1);
    }

    /** Leaves idle alone, otherwise buffers and gets ready again. */
    public void seekTo(int windowIndex, long positionMs) {
        stopClock();
        handler.removeCallbacks(ready);
        // Any window index is taken, even one past the playlist; ExoPlayer throws
        // IllegalSeekPositionException for such an index and reports a seek discontinuity, which
        // is never sent here.
        window = windowIndex;
        position = Math.max(0, positionMs);
        if (state != 1 && !playlist.isEmpty()) {
            setState(2);
            handler.postDelayed(ready, BUFFER_MS);
        }
    }

    public int getCurrentWindowIndex() {
        return window;
    }

    private void itemEnded() {
        playingSince = -1;
        if (window + 1 < playlist.size()) {
            window++;
            position = 0;
            startClock();
        } else {
            position = ITEM_MS;
            setState(4);
        }
    }

    /** Starts the position clock when ready and playing, and schedules the item's end. */
    private void startClock() {
        if (state == 3 && playWhenReady && playingSince < 0) {
            playingSince = SystemClock.uptimeMillis();
            // Each item lasts ITEM_MS whatever its media, where ExoPlayer uses the real duration;
            // resuming at position 1000 schedules the end 2000 ms later.
            handler.postDelayed(itemEnd, Math.max(0, ITEM_MS - position));
        }
    }

    private void stopClock() {
        if (playingSince >= 0) {
            position += SystemClock.uptimeMillis() - playingSince;
            playingSince = -1;
            handler.removeCallbacks(itemEnd);
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            notifyListeners();
        }
    }

    private void notifyListeners() {
        final boolean when = playWhenReady;
        final int now = state;
        // Only onPlayerStateChanged goes out; ExoPlayer also calls onPlaybackStateChanged,
        // onPlayWhenReadyChanged and onIsPlayingChanged.
        handler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(when, now);
            }
        });
    }

    /** Stand-in for SimpleExoPlayer.Builder. */
    public static final class Builder {
        final Context context;
        /** buildCalled. */
        public boolean q_2;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
