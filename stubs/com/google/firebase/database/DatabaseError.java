package com.google.firebase.database;

/** Stand-in for Realtime Database DatabaseError: only a parameter type; reads here never fail. */
public class DatabaseError {
    private DatabaseError() {
    }
}
