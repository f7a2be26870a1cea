package com.google.firebase.firestore;

import android.app.Activity;

import com.google.firebase.Backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for FirebaseFirestore (shrunk field f): the collections of the backend data file's
 * "firestore" section (collection to document id to fields), the queries run over them, and the
 * snapshot listeners of each collection. One instance per loaded backend data, so Backend.reset()
 * also drops the old listeners.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** The user data reader. */
    public final UserDataReader f = new UserDataReader();
    /** The "firestore" section this instance serves. */
    private final Map<String, Object> data = Backend.section("firestore");
    private final Map<String, List<Runnable>> listeners = new HashMap<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null || instance.data != Backend.section("firestore")) instance = new FirebaseFirestore();
        return instance;
    }

    public Query collection(String path) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(path, "collection path is null");
        // The path is not checked here; Firebase rejects collection paths with an even number of
        // segments.
        return new Query(new com.google.firebase.firestore.core.Query(path, null, Collections.emptyList(),
                Collections.emptyList(), -1, 1, null, null), this);
    }

    /** The query's result now. */
    @SuppressWarnings("unchecked")
    synchronized QuerySnapshot run(com.google.firebase.firestore.core.Query query) {
        Object collection = data.get(query.path);
        Map<String, Object> documents = collection instanceof Map
                ? (Map<String, Object>) collection : Collections.emptyMap();
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (String id : query.run(documents)) {
            result.add(new QueryDocumentSnapshot((Map<String, Object>) documents.get(id)));
        }
        return new QuerySnapshot(result);
    }

    /**
     * Delivers the query's result to the listener now and after each write to its collection, until
     * the returned registration is removed.
     */
    ListenerRegistration listen(com.google.firebase.firestore.core.Query query, Executor executor,
            Activity activity, EventListener<QuerySnapshot> listener) {
        Runnable notify = () -> {
            QuerySnapshot snapshot = run(query);
            executor.execute(() -> {
                // Firebase removes an activity-scoped listener when the activity stops; here it
                // stays registered, and only deliveries to a destroyed activity are skipped.
                if (activity == null || !activity.isDestroyed()) listener.onEvent(snapshot, null);
            });
        };
        synchronized (this) {
            listeners.computeIfAbsent(query.path, path -> new ArrayList<>()).add(notify);
        }
        // The first snapshot is computed on the calling thread and handed to the executor before
        // returning, unlike Firebase, which loads it asynchronously.
        notify.run();
        return () -> {
            synchronized (this) {
                listeners.get(query.path).remove(notify);
            }
        };
    }

    /** Stores a document (replacing any old one), then notifies the collection's listeners. */
    @SuppressWarnings("unchecked")
    void write(String path, String id, Object document) {
        Object fields = f.c(document, false).value;
        List<Runnable> notify;
        synchronized (this) {
            Object collection = data.get(path);
            if (!(collection instanceof Map)) {
                collection = new LinkedHashMap<String, Object>();
                data.put(path, collection);
            }
            ((Map<String, Object>) collection).put(id, fields);
            notify = new ArrayList<>(listeners.getOrDefault(path, Collections.emptyList()));
        }
        for (Runnable listener : notify) listener.run();
    }
}
