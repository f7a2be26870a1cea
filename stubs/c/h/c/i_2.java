package c.h.c;

import android.app.PendingIntent;

/** Stand-in for androidx core NotificationCompat.Action (shrunk names): one notification button. */
public class i_2 {
    /** Icon resource. */
    public int i;
    /** Title. */
    public CharSequence j;
    /** Intent sent when the button is pressed. */
    public PendingIntent k;

    public i_2(int icon, CharSequence title, PendingIntent intent) {
        this.i = icon;
        this.j = title;
        this.k = intent;
    }
}
