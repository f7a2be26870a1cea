package com.google.firebase.database;

/** Stand-in for FirebaseDatabase (real name, shrunk members); behaviour in d.d.c.p.g_2. */
public class FirebaseDatabase extends d.d.c.p.g_2 {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** getReference. */
    @Override
    public DatabaseReference b(String path) {
        return new DatabaseReference(path);
    }
}
