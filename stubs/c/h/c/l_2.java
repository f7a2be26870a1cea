package c.h.c;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Stand-in for androidx core NotificationCompat.Builder (shrunk names). It collects the values in
 * its fields; {@link #b()} hands them on to android.app.Notification.Builder through {@link n}.
 */
public class l_2 {
    /** Context. */
    public Context a;
    /** Actions, in the order they were added. */
    public ArrayList<i_2> b = new ArrayList<>();
    /** Content intent. */
    public PendingIntent g;
    /** Priority. */
    public int j;
    /** Style. */
    public m_2 l;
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

    public l_2(Context context, String channelId) {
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
    public l_2 i(Uri sound) {
        w.sound = sound;
        return this;
    }

    /** setContentTitle */
    public l_2 f(CharSequence title) {
        contentTitle = title;
        return this;
    }

    /** setContentText */
    public l_2 e(CharSequence text) {
        contentText = text;
        return this;
    }

    /** setLargeIcon */
    public l_2 h(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    /** addAction */
    public l_2 a(int icon, CharSequence title, PendingIntent intent) {
        b.add(new i_2(icon, title, intent));
        return this;
    }

    /** limitCharSequenceLength: the app calls it on a title; the text is kept whole. */
    public static CharSequence d(CharSequence text) {
        return text;
    }

    /** build */
    public Notification b() {
        return new n(this).build();
    }

    /** Lets a subclass pass on settings this class has no field for. */
    protected void addTo(Notification.Builder builder) {
    }
}
