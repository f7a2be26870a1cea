package c.h.c;

import android.content.Context;
import android.widget.RemoteViews;

/**
 * Stand-in for androidx core NotificationCompat.Style (shrunk names). Subclasses put their look on
 * the framework builder in {@link #b}, or give their own layouts from {@link #h} and {@link #g}.
 * No field or nested type may be named c or d here: app classes extend this one.
 */
public abstract class m_2 {
    /** The builder this style belongs to. */
    public l_2 a_4;

    /** setBuilder */
    public void i(l_2 builder) {
        a_4 = builder;
        if (builder != null && builder.l != this) {
            builder.l = this;
        }
    }

    /** apply: called by build before the framework notification is built. */
    public void b(h_2 builder) {
    }

    /** makeBigContentView: null keeps the framework's expanded view. */
    public RemoteViews g(h_2 builder) {
        return null;
    }

    /** makeContentView: null keeps the framework's collapsed view. */
    public RemoteViews h(h_2 builder) {
        return null;
    }

    /**
     * applyStandardTemplate: the given layout, with the builder's title, text and icon set on the
     * views named title, text and icon when the app has such ids.
     */
    public RemoteViews c(boolean showSmallIcon, int layoutId, boolean fitIn1U) {
        Context context = a_4.a;
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        int title = idOf(context, "title");
        if (title != 0 && a_4.contentTitle != null) {
            views.setTextViewText(title, a_4.contentTitle);
        }
        int text = idOf(context, "text");
        if (text != 0 && a_4.contentText != null) {
            views.setTextViewText(text, a_4.contentText);
        }
        int icon = idOf(context, "icon");
        if (icon != 0) {
            if (a_4.largeIcon != null) {
                views.setImageViewBitmap(icon, a_4.largeIcon);
            } else if (showSmallIcon && a_4.w.icon != 0) {
                views.setImageViewResource(icon, a_4.w.icon);
            }
        }
        return views;
    }

    private static int idOf(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
