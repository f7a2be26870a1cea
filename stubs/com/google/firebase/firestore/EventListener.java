package com.google.firebase.firestore;

/** Stand-in for the Firestore EventListener. */
public interface EventListener<T> {
    /** A snapshot (a QuerySnapshot for queries), or an error. */
    void onEvent(T value, FirebaseFirestoreException error);
}
