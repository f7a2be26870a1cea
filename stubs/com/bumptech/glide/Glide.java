package com.bumptech.glide;

import android.content.Context;

/** Stand-in for Glide (real name): the entry point the download service uses. */
public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
