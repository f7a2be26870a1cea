package com.google.firebase.firestore.core;

import java.util.Map;

/** Stand-in for the Firestore core Filter. */
public abstract class Filter {
    /** Whether a document (its id and fields) passes the filter. */
    abstract boolean matches(String documentId, Map<String, Object> fields);

    /** The app switches on the ordinals, so the order is fixed. */
    public enum Operator {
        LESS_THAN("<"),
        LESS_THAN_OR_EQUAL("<="),
        EQUAL("=="),
        NOT_EQUAL("!="),
        GREATER_THAN(">"),
        GREATER_THAN_OR_EQUAL(">="),
        ARRAY_CONTAINS("array_contains"),
        ARRAY_CONTAINS_ANY("array_contains_any"),
        IN("in"),
        NOT_IN("not_in");

        /** The operator text (shrunk field name). */
        public final String r;

        Operator(String r) {
            this.r = r;
        }
    }
}
