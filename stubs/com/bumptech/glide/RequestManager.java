package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;

/** Stand-in for Glide's RequestManager: starts requests with its default options. */
public class RequestManager {
    private final Context context;
    private RequestOptions requestOptions;

    public RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        RequestBuilder<Drawable> request = asDrawable();
        // The bitmap is used as is; Glide's load(Bitmap) also turns off disk caching, which
        // changes nothing here.
        request.model = bitmap;
        request.isModelSet = true;
        return request;
    }

    /** A request whose model is set later (model, isModelSet). */
    public RequestBuilder<Drawable> asDrawable() {
        return as();
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return as();
    }

    /** The defaults of every later request (protected in Glide; the callers inline its caller). */
    public synchronized void setRequestOptions(RequestOptions toSet) {
        requestOptions = toSet;
    }

    private synchronized <T> RequestBuilder<T> as() {
        RequestBuilder<T> request = new RequestBuilder<>(context);
        return requestOptions == null ? request : request.apply(requestOptions);
    }
}
