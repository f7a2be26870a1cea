package com.google.firebase.firestore;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Stand-in for the Firestore QuerySnapshot: the matching documents in query order. */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;

    QuerySnapshot(List<QueryDocumentSnapshot> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        // Iteration only; Firebase's QuerySnapshot also has size and getDocuments.
        return Collections.unmodifiableList(documents).iterator();
    }
}
