package c.h.d;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for androidx ContextCompat (shrunk names): hands on to the framework Context. */
public final class a {
    private a() {
    }

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** getColor. */
    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    /** getDrawable. */
    public static Drawable c(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }
}
