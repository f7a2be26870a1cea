/*
 * Renders media playback controls as a custom NotificationCompat.Style. Callers set token and
 * actionsToShowInCompact before the notification is built. On API 21 and above, apply reads both
 * fields to configure a platform Notification.MediaStyle. Below 21, makeBigContentView and
 * makeContentView each build a RemoteViews layout and fill its media_actions container with
 * buttons from buildActionView for actions taken from a_4.b. Each method's version check makes it
 * a no-op or return null on the other side of API 21, so only one path runs on a given device.
 */
package app.notification.media;

import android.app.Notification;
import android.media.session.MediaSession;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompatBuilder;

import com.gowtham.thalapathyapp.R;

/**
 * Media notification style: applies the platform MediaStyle on API 21 and above and
 * builds the media action layouts itself on older versions.
 */
public class MediaNotificationStyle extends NotificationCompat.Style {
    /**
     * Read only by apply on API 21 and above; when null, no media session is attached to the
     * style.
     */
    public MediaSessionCompat.Token token;
    /**
     * Positions into a_4.b of the actions shown in the collapsed view. When null, no compact
     * actions are drawn below 21, and on 21 and above MediaStyle's compact setting is left
     * untouched.
     */
    public int[] actionsToShowInCompact = null;

    /**
     * On API 21 and above the platform MediaStyle is attached to the builder. Below that nothing
     * is set here, and the layouts come from makeBigContentView and makeContentView instead.
     */
    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        if (Build.VERSION.SDK_INT >= 21) {
            // The cast requires the passed accessor to be a NotificationCompatBuilder; any other
            // implementation throws ClassCastException here.
            Notification.Builder notifBuilder = ((NotificationCompatBuilder) builder).mBuilder;
            Notification.MediaStyle style = new Notification.MediaStyle();
            if (this.actionsToShowInCompact != null) {
                style.setShowActionsInCompactView(this.actionsToShowInCompact);
            }
            if (this.token != null) {
                // The object held in token.h is cast to the platform MediaSession.Token type that
                // setMediaSession takes.
                style.setMediaSession((MediaSession.Token) this.token.h);
            }
            notifBuilder.setStyle(style);
        }
    }

    /**
     * Builds the expanded layout for API 20 and below, with at most five action buttons in list
     * order.
     */
    @Override
    public RemoteViews makeBigContentView(NotificationBuilderWithBuilderAccessor builder) {
        if (Build.VERSION.SDK_INT >= 21) {
            return null;
        }
        // Caps the button count at five. For example, 7 actions show 5 and use the wide layout, 3
        // actions use the narrow layout, and 4 actions use the wide one.
        int actionCount = Math.min(this.a_4.b.size(), 5);
        RemoteViews views = this.c(false, actionCount <= 3 ? R.layout.notification_template_big_media_narrow : R.layout.notification_template_big_media, false);
        // Empties the container first so that only the buttons added below appear in it.
        views.removeAllViews(R.id.media_actions);
        if (actionCount > 0) {
            for (int i = 0; i < actionCount; i++) {
                RemoteViews button = this.buildActionView(this.a_4.b.get(i));
                views.addView(R.id.media_actions, button);
            }
        }

        // The cancel button is hidden in both expanded layouts.
        views.setViewVisibility(R.id.cancel_action, View.GONE);
        return views;
    }

    /**
     * Builds the collapsed layout below 21, showing up to three actions picked by
     * actionsToShowInCompact in array order.
     */
    @Override
    public RemoteViews makeContentView(NotificationBuilderWithBuilderAccessor builder) {
        if (Build.VERSION.SDK_INT >= 21) {
            return null;
        }
        RemoteViews views = this.c(false, R.layout.notification_template_media, true);
        int actionTotal = this.a_4.b.size();

        int actionCount;
        if (this.actionsToShowInCompact == null) {
            actionCount = 0;
        } else {
            // Caps the count at three. For example, entries {0, 2, 4, 5} show only the actions at
            // 0, 2 and 4.
            actionCount = Math.min(this.actionsToShowInCompact.length, 3);
        }

        views.removeAllViews(R.id.media_actions);
        if (actionCount > 0) {
            for (int i = 0; i < actionCount; i++) {
                // Throws when slot i reaches the number of actions. For example, with 2 actions
                // and 3 compact entries, i = 2 throws with "max 1"; since this runs during
                // building, a bad setup surfaces when the notification is built.
                if (i >= actionTotal) {
                    throw new IllegalArgumentException(String.format("setShowActionsInCompactView: action %d out of bounds (max %d)", i, actionTotal - 1));
                }

                RemoteViews button = this.buildActionView(this.a_4.b.get(this.actionsToShowInCompact[i]));
                views.addView(R.id.media_actions, button);
            }
        }

        // The end padding is shown and the cancel button hidden in the collapsed layout.
        views.setViewVisibility(R.id.end_padder, View.VISIBLE);
        views.setViewVisibility(R.id.cancel_action, View.GONE);
        return views;
    }

    /**
     * Makes one button from the notification_media_action layout, passing action.i as the image
     * resource and action.j as the content description.
     */
    public final RemoteViews buildActionView(NotificationCompat.Action action) {
        // When action.k is null, no click PendingIntent is attached, so the button is drawn but
        // does nothing when tapped.
        int noIntent = action.k == null ? 1 : 0;
        RemoteViews button = new RemoteViews(this.a_4.a.getPackageName(), R.layout.notification_media_action);
        button.setImageViewResource(R.id.action0, action.i);
        if (noIntent == 0) {
            button.setOnClickPendingIntent(R.id.action0, action.k);
        }

        button.setContentDescription(R.id.action0, action.j);
        return button;
    }
}
