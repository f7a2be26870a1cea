package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for FirebaseRemoteConfig (real name); behaviour in d.d.c.c0.c_2. One instance per
 * Firebase app; needs FirebaseApp.initializeApp(Context) first.
 */
public class FirebaseRemoteConfig extends d.d.c.c0.c_2 {
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;

    private FirebaseRemoteConfig(FirebaseApp app) {
        super(app.context);
        this.app = app;
    }

    /** getInstance. */
    public static synchronized FirebaseRemoteConfig b() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }
}
