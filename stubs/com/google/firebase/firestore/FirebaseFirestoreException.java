package com.google.firebase.firestore;

/** Stand-in for FirebaseFirestoreException; the stand-in never reports one. */
public class FirebaseFirestoreException extends Exception {
}
