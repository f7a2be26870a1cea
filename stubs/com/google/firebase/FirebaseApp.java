package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for FirebaseApp: initializeApp keeps the application context. A new
 * application context (a new process, or a new Robolectric test) makes a new app, and the other
 * Firebase stand-ins rebuild their per-app instances when they see it.
 */
public final class FirebaseApp {
    private static FirebaseApp current;

    /** The application context the app was initialized with. */
    public final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** The default app for this application context. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // This stub always makes an app; Firebase reads the options from the app's resources and
        // returns null when they are missing.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (current == null || current.context != app) {
            current = new FirebaseApp(app);
        }
        return current;
    }

    /** The default app, or null before initializeApp(Context) has run. */
    public static synchronized FirebaseApp current() {
        return current;
    }

    /** The default app; it throws before initializeApp(Context) has run. */
    public static FirebaseApp getInstance() {
        FirebaseApp app = current();
        if (app == null) {
            throw new IllegalStateException("FirebaseApp not initialized");
        }
        return app;
    }
}
