package c.h.c;

import android.app.Notification;
import android.graphics.drawable.Icon;
import android.widget.RemoteViews;

/**
 * Stand-in for androidx core NotificationCompatBuilder (shrunk name): copies a {@link l_2} onto a
 * framework Notification.Builder and builds it, calling the style hooks on the way.
 */
public class n implements h_2 {
    /** The framework builder. */
    public final Notification.Builder b;
    private final l_2 compat;

    n(l_2 compat) {
        this.compat = compat;
        Notification values = compat.w;
        b = new Notification.Builder(compat.a, compat.u)
                .setWhen(values.when)
                .setContentTitle(compat.contentTitle)
                .setContentText(compat.contentText)
                .setContentIntent(compat.g)
                .setDeleteIntent(values.deleteIntent)
                .setLargeIcon(compat.largeIcon)
                .setDefaults(values.defaults)
                .setPriority(compat.j)
                .setVisibility(compat.t)
                .setCategory(compat.q);
        if (values.icon != 0) {
            b.setSmallIcon(values.icon);
        }
        if (values.sound != null) {
            b.setSound(values.sound, values.audioAttributes);
        }
        for (i_2 action : compat.b) {
            Icon icon = action.i == 0 ? null : Icon.createWithResource(compat.a, action.i);
            b.addAction(new Notification.Action.Builder(icon, action.j, action.k).build());
        }
        compat.addTo(b);
    }

    Notification build() {
        m_2 style = compat.l;
        if (style != null) {
            style.b(this);
        }
        Notification notification = b.build();
        notification.flags |= compat.w.flags;
        if (style != null) {
            RemoteViews content = style.h(this);
            if (content != null) {
                notification.contentView = content;
            }
            RemoteViews big = style.g(this);
            if (big != null) {
                notification.bigContentView = big;
            }
        }
        return notification;
    }
}
