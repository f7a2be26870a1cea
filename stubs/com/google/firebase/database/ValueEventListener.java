package com.google.firebase.database;

/** Stand-in for Realtime Database ValueEventListener. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
