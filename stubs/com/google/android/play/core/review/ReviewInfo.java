package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * Stand-in for Play Core's ReviewInfo: the intent that opens the review flow. a() is the
 * library's own (obfuscated) name.
 */
public class ReviewInfo {
    private final PendingIntent pendingIntent;

    public ReviewInfo(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /** The review flow's intent. */
    public PendingIntent a() {
        return pendingIntent;
    }
}
