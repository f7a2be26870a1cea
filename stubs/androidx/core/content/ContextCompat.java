package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for androidx ContextCompat: hands on to the framework Context. */
public final class ContextCompat {
    private ContextCompat() {
    }

    /**
     * Unlike androidx, these call the framework methods with no fallback for older API levels:
     * below API 23, or API 21 for getDrawable.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }
}
