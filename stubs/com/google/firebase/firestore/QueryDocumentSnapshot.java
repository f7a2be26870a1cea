package com.google.firebase.firestore;

import com.google.firebase.Backend;

import java.util.Map;

/** Stand-in for the Firestore QueryDocumentSnapshot (shrunk member c): one document's fields. */
public class QueryDocumentSnapshot {
    /**
     * Holds no id; Firebase's snapshot also gives getId and getData.
     */
    private final Map<String, Object> fields;

    QueryDocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    /** toObject: fills the class's fields by name. */
    public <T> T c(Class<T> type) {
        return Backend.map(fields, type);
    }
}
