package com.google.firebase.database.snapshot;

/** Stand-in for the Realtime Database IndexedNode (shrunk field h). */
public final class IndexedNode {
    /** The node. */
    public final Node h;

    public IndexedNode(Node node) {
        this.h = node;
    }
}
