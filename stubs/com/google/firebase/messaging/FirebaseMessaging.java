package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

/**
 * Stand-in for FirebaseMessaging (shrunk members): keeps the topics this app instance subscribed
 * to, which is all the server would learn from it; getTopics() lets a test read them.
 */
public class FirebaseMessaging {
    private static final String TOPICS_PREFIX = "/topics/";
    private static FirebaseMessaging instance;

    private final FirebaseApp app;
    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    /** getInstance: one instance per Firebase app. */
    public static synchronized FirebaseMessaging a() {
        FirebaseApp app = FirebaseApp.current();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** subscribeToTopic: a leading "/topics/" (as the app writes its topics) is dropped. */
    public Task<Void> b(String topic) {
        if (topic.startsWith(TOPICS_PREFIX)) {
            topic = topic.substring(TOPICS_PREFIX.length());
        }
        synchronized (topics) {
            // Any name is kept unchecked and the task completes at once, unlike Firebase, which
            // rejects invalid topic names and completes after the server confirms.
            topics.add(topic);
        }
        return Tasks.forResult(null);
    }

    /** The topics subscribed so far, in order. */
    public Set<String> getTopics() {
        synchronized (topics) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
        }
    }
}
