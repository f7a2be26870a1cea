package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's MediaItem: one playlist entry; the player reads no media, so the URI is not kept. */
public final class MediaItem {

    private MediaItem() {
    }

    public static MediaItem fromUri(String uri) {
        // The uri is dropped; ExoPlayer keeps it.
        return new MediaItem();
    }
}
