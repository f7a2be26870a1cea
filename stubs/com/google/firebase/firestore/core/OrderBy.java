package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.FieldPath;

/**
 * Stand-in for the Firestore core OrderBy (shrunk field b; never named by the app, the element type
 * of Query.c_4): always descending, the only direction the app orders by.
 */
public final class OrderBy {
    /** The field. */
    public final FieldPath b;

    /**
     * No direction field; Firebase's OrderBy stores one.
     */
    public OrderBy(FieldPath b) {
        this.b = b;
    }
}
