package androidx.core.app;

import android.app.Activity;

/** Stand-in for androidx ActivityCompat: hands on to the framework Activity. */
public final class ActivityCompat {
    private ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
