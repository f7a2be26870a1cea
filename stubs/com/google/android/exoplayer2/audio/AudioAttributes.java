package com.google.android.exoplayer2.audio;

/** Stand-in for ExoPlayer's AudioAttributes; the player plays no audio, so nothing is kept. */
public final class AudioAttributes {

    /** The last argument is the builder's synthetic marker; callers pass null. */
    public AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy, Object marker) {
    }
}
