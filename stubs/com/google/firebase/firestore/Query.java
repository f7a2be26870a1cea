package com.google.firebase.firestore;

/** Stand-in for the Firestore Query (real name, shrunk members); the behaviour is in d.d.c.u.u. */
public class Query extends d.d.c.u.u {
    Query(d.d.c.u.d0.d0 query, d.d.c.u.j_2 firestore) {
        super(query, firestore);
    }

    public enum Direction {
        DESCENDING
    }

    /** orderBy. */
    public Query d(String field, Direction direction) {
        d.d.a.d.a.O(direction, "direction is null");
        return new Query(d(field, d.d.c.u.u.a.valueOf(direction.name())).a_4, b);
    }

    /** limit. */
    @Override
    public Query c(long limit) {
        return new Query(super.c(limit).a_4, b);
    }
}
