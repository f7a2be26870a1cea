package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Backend;
import com.google.firebase.FirebaseApp;

import java.util.Map;

/**
 * Stand-in for FirebaseAuth (real names, and the shrunk field f): the server is the "users"
 * section of the backend data file, keyed by the Google ID tokens it accepts. The current user
 * lives as long as the Firebase app (the process); it is not saved across processes.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final FirebaseApp app;

    /** currentUser: null until a sign-in succeeds. */
    public FirebaseUser f;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.current();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    /**
     * Succeeds, making the user current, when the credential's ID token is a known user; fails
     * otherwise. The task's main-thread listeners run later, as after a server's answer.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> task = new TaskCompletionSource<>();
        // Firebase verifies the token with its servers; here the token only has to be a key of the
        // backend data's users section, whose map gives the name and photo.
        Object user = credential.idToken == null ? null : Backend.section("users").get(credential.idToken);
        if (user instanceof Map) {
            Map<?, ?> fields = (Map<?, ?>) user;
            f = new FirebaseUser(string(fields.get("name")), string(fields.get("photoUrl")));
            task.setResult(new AuthResult() { });
        } else {
            task.setException(new Exception("unknown ID token"));
        }
        return task.getTask();
    }

    private static String string(Object value) {
        return value == null ? null : value.toString();
    }
}
