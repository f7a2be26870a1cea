package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.RequestManager;

/**
 * Stand-in for Glide's RequestManagerRetriever. Requests here are not tied to a lifecycle, so
 * each call gives a fresh request manager.
 */
public class RequestManagerRetriever {

    public RequestManager get(Activity activity) {
        // A new manager on every call, where Glide reuses one per activity.
        return new RequestManager(activity);
    }
}
