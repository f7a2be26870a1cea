package com.bumptech.glide.load.engine;

/** Stand-in for Glide's DiskCacheStrategy; the loader keeps no cache. */
public final class DiskCacheStrategy {
    /**
     * A marker only; nothing reads it.
     */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
