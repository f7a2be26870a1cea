package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Stand-in for Glide. Requests here are not tied to a lifecycle, so every entry point gives a
 * fresh request manager.
 */
public final class Glide {
    private static final Glide GLIDE = new Glide();

    /** Read through getRequestManagerRetriever() in Glide. */
    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();

    private Glide() {
    }

    public static Glide get(Context context) {
        return GLIDE;
    }

    public static RequestManager with(Activity activity) {
        return GLIDE.requestManagerRetriever.get(activity);
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Fragment fragment) {
        // A null context, unlike Glide's fragment-bound manager; error drawables of CustomTarget
        // loads then stay null.
        return new RequestManager(null);
    }
}
