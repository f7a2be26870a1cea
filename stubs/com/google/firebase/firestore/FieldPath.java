package com.google.firebase.firestore;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Arrays;

/** Stand-in for the public Firestore FieldPath. */
public final class FieldPath {
    /** The model path. */
    public final com.google.firebase.firestore.model.FieldPath internalPath;

    private FieldPath(com.google.firebase.firestore.model.FieldPath internalPath) {
        this.internalPath = internalPath;
    }

    /** "a.b" names field b inside map field a; "__name__" the document id. */
    public static FieldPath fromDotSeparatedPath(String path) {
        Preconditions.checkNotNull(path, "field path is null");
        // Empty segments, as in "a..b", are kept here; Firebase rejects such paths.
        String[] segments = path.split("\\.", -1);
        return new FieldPath(new com.google.firebase.firestore.model.FieldPath(Arrays.asList(segments)));
    }
}
