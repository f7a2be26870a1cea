package d.d.a.e.a.e;

import android.app.PendingIntent;

/** Stand-in for Play Core's ReviewInfo (shrunk names): the intent that opens the review flow. */
public class a {
    private final PendingIntent pendingIntent;

    a(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /** The review flow's intent. */
    public PendingIntent a() {
        return pendingIntent;
    }
}
