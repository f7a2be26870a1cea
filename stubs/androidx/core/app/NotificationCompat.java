package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import c.h.c.l_2;

/**
 * Stand-in for androidx core NotificationCompat (real names). Builder is the shrunk builder
 * {@link l_2} with the fluent setters; build hands on to android.app.Notification.Builder.
 */
public class NotificationCompat {
    public static final int PRIORITY_HIGH = 1;
    public static final int VISIBILITY_PUBLIC = 1;

    public static class Builder extends l_2 {
        private int color;
        private int progressMax;
        private int progress;
        private boolean progressIndeterminate;

        public Builder(Context context, String channelId) {
            super(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            w.icon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            f(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            e(text);
            return this;
        }

        public Builder setPriority(int priority) {
            j = priority;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            g(Notification.FLAG_ONGOING_EVENT, ongoing);
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            this.progressMax = max;
            this.progress = progress;
            this.progressIndeterminate = indeterminate;
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            g(Notification.FLAG_ONLY_ALERT_ONCE, onlyAlertOnce);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            g = intent;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            g(Notification.FLAG_AUTO_CANCEL, autoCancel);
            return this;
        }

        public Builder setVisibility(int visibility) {
            t = visibility;
            return this;
        }

        public Builder setCategory(String category) {
            q = category;
            return this;
        }

        public Builder setColor(int argb) {
            color = argb;
            return this;
        }

        public Notification build() {
            return b();
        }

        @Override
        protected void addTo(Notification.Builder builder) {
            builder.setColor(color).setProgress(progressMax, progress, progressIndeterminate);
        }
    }
}
