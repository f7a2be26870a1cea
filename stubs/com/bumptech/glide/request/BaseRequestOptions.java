package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Stand-in for Glide's BaseRequestOptions: the placeholder, error drawable and transformation of
 * a request. Self-typed so that chained calls keep the caller's type.
 */
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    protected int placeholderId;
    protected int errorId;
    protected BitmapTransformation transformation;
    /** Carried with the options. */
    public boolean isScaleOnlyOrNoTransform;

    /** Shown while the image loads. */
    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return self();
    }

    /** Shown when the load fails. */
    public T error(int resourceId) {
        errorId = resourceId;
        return self();
    }

    /** There is no cache here, every load reads its source. */
    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        // The argument is dropped, where Glide keeps it.
        return self();
    }

    /** The bitmap is transformed to the target's size. */
    public T transform(DownsampleStrategy downsampleStrategy, BitmapTransformation transformation) {
        this.transformation = transformation;
        return self();
    }

    /** A no-argument option (dontAnimate, probably): results are never animated here. */
    public T f() {
        return self();
    }

    /** Copies the options that o sets onto this one. */
    public T apply(BaseRequestOptions<?> o) {
        // A zero id or null transformation counts as unset and never overrides; Glide records
        // which fields were set with flags.
        if (o.placeholderId != 0) placeholderId = o.placeholderId;
        if (o.errorId != 0) errorId = o.errorId;
        if (o.transformation != null) transformation = o.transformation;
        isScaleOnlyOrNoTransform = o.isScaleOnlyOrNoTransform;
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
