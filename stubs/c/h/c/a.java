package c.h.c;

import android.app.Activity;

/** Stand-in for androidx ActivityCompat (shrunk names): hands on to the framework Activity. */
public final class a {
    private a() {
    }

    /** requestPermissions. */
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
