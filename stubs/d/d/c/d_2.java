package d.d.c;

import android.content.Context;

/**
 * Stand-in for FirebaseApp (shrunk): initializeApp keeps the application context. A new
 * application context (a new process, or a new Robolectric test) makes a new app, and the other
 * Firebase stand-ins rebuild their per-app instances when they see it.
 */
public final class d_2 {
    private static d_2 current;

    /** The application context the app was initialized with. */
    public final Context context;

    private d_2(Context context) {
        this.context = context;
    }

    /** initializeApp: the default app for this application context. */
    public static synchronized d_2 g(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (current == null || current.context != app) {
            current = new d_2(app);
        }
        return current;
    }

    /** The default app, or null before g(Context) has run. */
    public static synchronized d_2 current() {
        return current;
    }

    /** getInstance: the default app; it throws before g(Context) has run. */
    public static d_2 getInstance() {
        d_2 app = current();
        if (app == null) {
            throw new IllegalStateException("FirebaseApp not initialized");
        }
        return app;
    }
}
