package com.google.firebase.firestore;

import com.google.firebase.Backend;
import com.google.firestore.v1.Value;

/**
 * Stand-in for the Firestore UserDataReader (shrunk member c; the type of FirebaseFirestore.f):
 * turns Java data (maps, lists, numbers, strings, booleans, or objects with fields) into the
 * JSON-like values the backend data holds.
 */
public final class UserDataReader {
    UserDataReader() {
    }

    /** parseQueryValue; the stand-in converts every value the same way, whatever allowArrays says. */
    public Value c(Object input, boolean allowArrays) {
        return new Value(Backend.GSON.fromJson(Backend.GSON.toJsonTree(input), Object.class));
    }
}
