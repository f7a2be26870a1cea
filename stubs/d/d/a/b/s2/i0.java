package d.d.a.b.s2;

import android.content.Context;

/** Stand-in for ExoPlayer's Util. */
public final class i0 {

    private i0() {
    }

    /** getUserAgent: the app drops the result, so the application name stands in for it. */
    public static String C(Context context, String applicationName) {
        return applicationName;
    }
}
