package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

/**
 * Stand-in for FirebaseInstanceId: this install's token is generated once and
 * kept in the SharedPreferences file "instance_id" (key "token"). Needs
 * FirebaseApp.initializeApp(Context) first.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseInstanceId(app);
        }
        return instance;
    }

    /** A task completing with this install's token (a String). */
    public synchronized Task<String> getInstanceId() {
        SharedPreferences prefs = app.context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + ":"
                    + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        // The task is already complete, unlike Firebase, where getInstanceId completes later with
        // an InstanceIdResult once the server has answered.
        return Tasks.forResult(token);
    }
}
