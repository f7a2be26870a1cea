package com.google.firebase.firestore;

import com.google.firebase.Backend;

/**
 * Stand-in for FirebaseFirestore (real name, shrunk members); the behaviour is in d.d.c.u.j_2.
 * One instance per loaded backend data, so Backend.reset() also drops the old listeners.
 */
public class FirebaseFirestore extends d.d.c.u.j_2 {
    private static FirebaseFirestore instance;

    private FirebaseFirestore() {
    }

    /** getInstance. */
    public static synchronized FirebaseFirestore b() {
        if (instance == null || instance.data != Backend.section("firestore")) instance = new FirebaseFirestore();
        return instance;
    }

    /** collection. */
    @Override
    public Query a(String path) {
        return new Query(super.a(path).a_4, this);
    }
}
