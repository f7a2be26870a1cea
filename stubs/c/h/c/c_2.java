package c.h.c;

import android.app.ActivityOptions;
import android.os.Bundle;

/** Stand-in for androidx ActivityOptionsCompat (shrunk name); without framework options it has no bundle. */
public class c_2 {

    /** toBundle. */
    public Bundle a() {
        return null;
    }

    /** The implementation that wraps framework ActivityOptions. */
    public static class a extends c_2 {
        private final ActivityOptions options;

        public a(ActivityOptions options) {
            this.options = options;
        }

        @Override
        public Bundle a() {
            return options.toBundle();
        }
    }
}
