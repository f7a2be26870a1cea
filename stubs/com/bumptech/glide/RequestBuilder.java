package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * Stand-in for Glide's RequestBuilder (real name), backed by the shrunk one (d.c.a.g_2). As in
 * Glide, the target's callbacks run on the main thread once the worker thread has loaded the image.
 */
public class RequestBuilder<T> extends d.c.a.g_2 {
    private final Context context;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder<T> load(String url) {
        L = url;
        O = true;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <Y extends CustomTarget<T>> Y into(final Y target) {
        final Handler main = new Handler(Looper.getMainLooper());
        loadAsync(bitmap -> main.post(() -> {
            if (bitmap != null) {
                target.onResourceReady((T) transformed(bitmap, 0, 0), null);
            } else {
                target.onLoadFailed(error != 0 ? context.getDrawable(error) : null);
            }
        }));
        return target;
    }
}
