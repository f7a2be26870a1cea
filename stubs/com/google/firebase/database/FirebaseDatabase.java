package com.google.firebase.database;

/** Stand-in for FirebaseDatabase (shrunk member b): the "database" tree of the backend data file. */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** getReference: a path in the backend data file's "database" tree. */
    public DatabaseReference b(String path) {
        return new DatabaseReference(path);
    }
}
