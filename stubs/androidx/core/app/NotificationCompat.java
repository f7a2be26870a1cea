package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Stand-in for androidx core NotificationCompat (real names, some shrunk members). The Builder collects
 * the values in its fields; build hands them on to android.app.Notification.Builder through
 * {@link NotificationCompatBuilder}.
 */
public class NotificationCompat {
    public static final int PRIORITY_HIGH = 1;
    public static final int VISIBILITY_PUBLIC = 1;

    public static class Builder {
        /** Context. */
        public Context a;
        /** Actions, in the order they were added. */
        public ArrayList<Action> b = new ArrayList<>();
        /** Content intent. */
        public PendingIntent g;
        /** Priority. */
        public int j;
        /** Style. */
        public Style l;
        /** Category. */
        public String q;
        /** Visibility. */
        public int t;
        /** Channel id. */
        public String u;
        /** Holds icon, flags, defaults, sound, delete intent and time; build copies them. */
        public Notification w = new Notification();

        CharSequence contentTitle;
        CharSequence contentText;
        Bitmap largeIcon;
        int color;
        int progressMax;
        int progress;
        boolean progressIndeterminate;

        public Builder(Context context, String channelId) {
            this.a = context;
            this.u = channelId;
        }

        /** setFlag */
        public void g(int flag, boolean set) {
            if (set) {
                w.flags |= flag;
            } else {
                w.flags &= ~flag;
            }
        }

        /** setSound */
        public Builder i(Uri sound) {
            // Only the Uri is stored; androidx also sets the notification's audio stream and audio
            // attributes for notification use.
            w.sound = sound;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            w.icon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            // The title is kept whole; androidx passes it through limitCharSequenceLength first.
            contentTitle = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            contentText = text;
            return this;
        }

        /** setLargeIcon */
        public Builder h(Bitmap icon) {
            largeIcon = icon;
            return this;
        }

        /** addAction */
        public Builder a(int icon, CharSequence title, PendingIntent intent) {
            b.add(new Action(icon, title, intent));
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

        /** The app calls it on a title; the text is kept whole. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            // The text is returned as given, however long; androidx cuts it to 5 * 1024
            // characters.
            return text;
        }

        public Notification build() {
            return new NotificationCompatBuilder(this).build();
        }
    }

    /**
     * Subclasses put their look on the framework builder in {@link #apply}, or give their own layouts
     * from {@link #makeContentView} and {@link #makeBigContentView}.
     * No field or nested type may be named c or d here: app classes extend this one.
     */
    public abstract static class Style {
        /** The builder this style belongs to. */
        public Builder a_4;

        /** setBuilder */
        public void i(Builder builder) {
            a_4 = builder;
            if (builder != null && builder.l != this) {
                builder.l = this;
            }
        }

        /** Called by build before the framework notification is built. */
        public void apply(NotificationBuilderWithBuilderAccessor builder) {
        }

        /** Null keeps the framework's expanded view. */
        public RemoteViews makeBigContentView(NotificationBuilderWithBuilderAccessor builder) {
            return null;
        }

        /** Null keeps the framework's collapsed view. */
        public RemoteViews makeContentView(NotificationBuilderWithBuilderAccessor builder) {
            return null;
        }

        /**
         * applyStandardTemplate: the given layout, with the builder's title, text and icon set on the
         * views named title, text and icon when the app has such ids.
         */
        public RemoteViews c(boolean showSmallIcon, int layoutId, boolean fitIn1U) {
            // fitIn1U is ignored, and only the title, text and icon views are filled; androidx
            // also lays out the other parts of its standard template.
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

    public static class BigTextStyle extends Style {
        public CharSequence mBigContentTitle;
        private CharSequence mBigText;

        public BigTextStyle bigText(CharSequence text) {
            mBigText = text;
            return this;
        }

        @Override
        public void apply(NotificationBuilderWithBuilderAccessor builder) {
            ((NotificationCompatBuilder) builder).mBuilder.setStyle(new Notification.BigTextStyle()
                    .setBigContentTitle(mBigContentTitle)
                    .bigText(mBigText));
        }
    }

    public static class BigPictureStyle extends Style {
        public Bitmap mPicture;

        @Override
        public void apply(NotificationBuilderWithBuilderAccessor builder) {
            ((NotificationCompatBuilder) builder).mBuilder.setStyle(new Notification.BigPictureStyle().bigPicture(mPicture));
        }
    }

    /** One notification button. */
    public static class Action {
        /** Icon resource. */
        public int i;
        /** Title. */
        public CharSequence j;
        /** Intent sent when the button is pressed. */
        public PendingIntent k;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this.i = icon;
            this.j = title;
            this.k = intent;
        }
    }
}
