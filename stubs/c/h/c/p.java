package c.h.c;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for androidx core NotificationManagerCompat (shrunk names). Hands on to the
 * framework NotificationManager.
 */
public class p {
    /** The framework notification manager. */
    public final NotificationManager g;

    public p(Context context) {
        this.g = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** notify: posts the notification under the given id. */
    public void a(int id, Notification notification) {
        g.notify(null, id, notification);
    }
}
