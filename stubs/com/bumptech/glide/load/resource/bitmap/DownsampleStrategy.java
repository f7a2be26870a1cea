package com.bumptech.glide.load.resource.bitmap;

/**
 * Stand-in for Glide's DownsampleStrategy. Images are decoded at full size and the
 * transformation does the scaling, so the strategy only names the intent.
 */
public final class DownsampleStrategy {
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy();
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy();
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy();

    private DownsampleStrategy() {
    }
}
