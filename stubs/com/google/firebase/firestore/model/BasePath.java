package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Firestore model BasePath: a list of path segments. */
public abstract class BasePath {
    final List<String> segments;

    BasePath(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && segments.equals(((BasePath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
