package c.h.c;

import android.app.Notification;
import android.graphics.Bitmap;

/** Stand-in for androidx core NotificationCompat.BigPictureStyle (shrunk names). */
public class j_2 extends m_2 {
    /** The picture. */
    public Bitmap c_4;

    public j_2() {
    }

    @Override
    public void b(h_2 builder) {
        ((n) builder).b.setStyle(new Notification.BigPictureStyle().bigPicture(c_4));
    }
}
