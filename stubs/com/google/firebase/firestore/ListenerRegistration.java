package com.google.firebase.firestore;

/** Stand-in for Firestore's ListenerRegistration: what adding a snapshot listener hands back. */
public interface ListenerRegistration {
    /** Stops the listener's deliveries; removing it again does nothing. */
    void remove();
}
