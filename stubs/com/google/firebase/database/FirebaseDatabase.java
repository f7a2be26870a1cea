package com.google.firebase.database;

/** Stand-in for FirebaseDatabase: the "database" tree of the backend data file. */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** A path in the backend data file's "database" tree. */
    public DatabaseReference getReference(String path) {
        // The path goes unchecked here; Firebase rejects paths containing . # $ [ or ].
        return new DatabaseReference(path);
    }
}
