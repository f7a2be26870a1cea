package androidx.core.app;

import android.app.Notification;
import android.graphics.drawable.Icon;
import android.widget.RemoteViews;

/**
 * Stand-in for androidx core NotificationCompatBuilder: copies a {@link NotificationCompat.Builder} onto
 * a framework Notification.Builder and builds it, calling the style hooks on the way.
 */
public class NotificationCompatBuilder implements NotificationBuilderWithBuilderAccessor {
    /** The framework builder. */
    public final Notification.Builder mBuilder;
    private final NotificationCompat.Builder compat;

    NotificationCompatBuilder(NotificationCompat.Builder compat) {
        this.compat = compat;
        Notification values = compat.w;
        mBuilder = new Notification.Builder(compat.a, compat.u)
                .setWhen(values.when)
                .setContentTitle(compat.contentTitle)
                .setContentText(compat.contentText)
                .setContentIntent(compat.g)
                .setDeleteIntent(values.deleteIntent)
                .setLargeIcon(compat.largeIcon)
                .setDefaults(values.defaults)
                .setPriority(compat.j)
                .setVisibility(compat.t)
                .setCategory(compat.q)
                .setColor(compat.color)
                .setProgress(compat.progressMax, compat.progress, compat.progressIndeterminate);
        if (values.icon != 0) {
            mBuilder.setSmallIcon(values.icon);
        }
        if (values.sound != null) {
            mBuilder.setSound(values.sound, values.audioAttributes);
        }
        for (NotificationCompat.Action action : compat.b) {
            Icon icon = action.i == 0 ? null : Icon.createWithResource(compat.a, action.i);
            mBuilder.addAction(new Notification.Action.Builder(icon, action.j, action.k).build());
        }
    }

    Notification build() {
        NotificationCompat.Style style = compat.l;
        if (style != null) {
            style.apply(this);
        }
        Notification notification = mBuilder.build();
        notification.flags |= compat.w.flags;
        if (style != null) {
            RemoteViews content = style.makeContentView(this);
            if (content != null) {
                notification.contentView = content;
            }
            // The style is never asked for a heads-up view; androidx also calls
            // makeHeadsUpContentView here.
            RemoteViews big = style.makeBigContentView(this);
            if (big != null) {
                notification.bigContentView = big;
            }
        }
        return notification;
    }
}
