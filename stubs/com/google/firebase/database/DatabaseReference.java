package com.google.firebase.database;

/** Stand-in for DatabaseReference (real name, shrunk members); behaviour in d.d.c.p.d_2. */
public class DatabaseReference extends d.d.c.p.d_2 {
    DatabaseReference(String path) {
        super(path);
    }
}
