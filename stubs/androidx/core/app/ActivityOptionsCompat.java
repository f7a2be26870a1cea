package androidx.core.app;

import android.app.ActivityOptions;
import android.os.Bundle;

/** Stand-in for androidx ActivityOptionsCompat; without framework options it has no bundle. */
public class ActivityOptionsCompat {

    public Bundle toBundle() {
        return null;
    }

    /** The implementation that wraps framework ActivityOptions. */
    public static class ActivityOptionsCompatImpl extends ActivityOptionsCompat {
        private final ActivityOptions options;

        public ActivityOptionsCompatImpl(ActivityOptions options) {
            this.options = options;
        }

        @Override
        public Bundle toBundle() {
            return options.toBundle();
        }
    }
}
