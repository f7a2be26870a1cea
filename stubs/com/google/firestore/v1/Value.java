package com.google.firestore.v1;

/**
 * Stand-in for the Firestore protobuf Value: wraps a parsed Java value, one of null, Boolean, Long,
 * Double, String, List or Map.
 */
public final class Value {
    public final Object value;

    public Value(Object value) {
        this.value = value;
    }
}
