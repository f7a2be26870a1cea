package com.google.firebase.database.snapshot;

/** Stand-in for the Realtime Database Node: a value of the tree. */
public final class Node {
    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    /** The plain value: a Map, a List, a String, Long, Double or Boolean, or null. */
    public Object getValue() {
        return value;
    }
}
