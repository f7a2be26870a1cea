package com.google.firebase.firestore.model;

import java.util.List;
import java.util.Map;

/** Stand-in for the Firestore model FieldPath (shrunk member h): a field of a document, or its id (__name__). */
public final class FieldPath extends BasePath {
    public FieldPath(List<String> segments) {
        super(segments);
    }

    /** The path names the document id. */
    public boolean isKeyField() {
        return segments.size() == 1 && "__name__".equals(segments.get(0));
    }

    /** canonicalString. */
    public String h() {
        // Joins the segments as they are; Firebase backquotes segments that are not plain
        // identifiers.
        return String.join(".", segments);
    }

    /** This field's value in a document (its id for the key field); null when missing. */
    public Object get(String documentId, Map<String, Object> fields) {
        if (isKeyField()) return documentId;
        Object value = fields;
        for (String segment : segments) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(segment);
        }
        return value;
    }
}
