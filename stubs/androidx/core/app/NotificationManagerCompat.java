package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;

import c.h.c.p;

/**
 * Stand-in for androidx core NotificationManagerCompat (real names): the shrunk {@link p} with
 * the real method names; hands on to the framework NotificationManager.
 */
public class NotificationManagerCompat extends p {
    private NotificationManagerCompat(Context context) {
        super(context);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void createNotificationChannel(NotificationChannel channel) {
        g.createNotificationChannel(channel);
    }

    public void notify(int id, Notification notification) {
        a(id, notification);
    }

    public void cancel(int id) {
        g.cancel(id);
    }
}
