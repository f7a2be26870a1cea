package com.google.android.exoplayer2.util;

import android.content.Context;

/** Stand-in for ExoPlayer's Util. */
public final class Util {

    private Util() {
    }

    /** The app drops the result, so the application name stands in for it. */
    public static String getUserAgent(Context context, String applicationName) {
        // ExoPlayer also appends version details.
        return applicationName;
    }
}
