package com.google.firebase.remoteconfig;

import d.d.c.d_2;

/**
 * Stand-in for FirebaseRemoteConfig (real name); behaviour in d.d.c.c0.c_2. One instance per
 * Firebase app; needs d.d.c.d_2.g(Context) first.
 */
public class FirebaseRemoteConfig extends d.d.c.c0.c_2 {
    private static FirebaseRemoteConfig instance;

    private final d_2 app;

    private FirebaseRemoteConfig(d_2 app) {
        super(app.context);
        this.app = app;
    }

    /** getInstance. */
    public static synchronized FirebaseRemoteConfig b() {
        d_2 app = d_2.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }
}
