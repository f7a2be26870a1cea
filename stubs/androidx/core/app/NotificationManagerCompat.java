package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** Stand-in for androidx core NotificationManagerCompat: hands on to the framework NotificationManager. */
public class NotificationManagerCompat {
    /** The framework notification manager. */
    public final NotificationManager mNotificationManager;

    public NotificationManagerCompat(Context context) {
        this.mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void createNotificationChannel(NotificationChannel channel) {
        // Called on every API level here; androidx skips it below API 26, where the framework has
        // no channels.
        mNotificationManager.createNotificationChannel(channel);
    }

    /** Posts the notification under the given id. */
    public void notify(int id, Notification notification) {
        mNotificationManager.notify(null, id, notification);
    }

    public void cancel(int id) {
        mNotificationManager.cancel(id);
    }
}
