package android.support.v4.media.session;

import android.media.session.PlaybackState;

/**
 * Stand-in for androidx media PlaybackStateCompat (shrunk names where the app uses them): wraps
 * the framework PlaybackState that the session publishes.
 */
public final class PlaybackStateCompat {
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;

    private final PlaybackState state;

    PlaybackStateCompat(PlaybackState state) {
        this.state = state;
    }

    /** The framework state. */
    PlaybackState getPlaybackState() {
        return state;
    }

    public static final class Builder {
        /** Supported actions (ACTION_* bits). */
        public long f;
        private int state;
        private long position;
        private float speed;
        private long updateTime;

        public Builder() {
        }

        public Builder setState(int state, long position, float playbackSpeed, long updateTime) {
            this.state = state;
            this.position = position;
            this.speed = playbackSpeed;
            this.updateTime = updateTime;
            return this;
        }

        public PlaybackStateCompat build() {
            return new PlaybackStateCompat(new PlaybackState.Builder()
                    .setState(state, position, speed, updateTime)
                    .setActions(f)
                    .build());
        }
    }
}
