package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Backend;

import java.util.Map;

/**
 * Stand-in for Realtime Database DatabaseReference (shrunk member a): a path in the "database"
 * tree of the backend data file.
 */
public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * addValueEventListener: the node's snapshot is delivered on the main thread (posted). Nothing
     * writes to this database, so it is delivered once.
     */
    public ValueEventListener a(final ValueEventListener listener) {
        // Unlike Firebase, onCancelled is never called, and no method removes the listener.
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(read())));
        return listener;
    }

    private Object read() {
        Object node = Backend.section("database");
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }
}
