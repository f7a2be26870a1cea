package c.h.c;

import android.app.Notification;

/** Stand-in for androidx core NotificationCompat.BigTextStyle (shrunk names). */
public class k_2 extends m_2 {
    /** Big content title. */
    public CharSequence b;
    private CharSequence bigText;

    public k_2() {
    }

    /** bigText */
    public k_2 j(CharSequence text) {
        bigText = text;
        return this;
    }

    @Override
    public void b(h_2 builder) {
        ((n) builder).b.setStyle(new Notification.BigTextStyle()
                .setBigContentTitle(b)
                .bigText(bigText));
    }
}
