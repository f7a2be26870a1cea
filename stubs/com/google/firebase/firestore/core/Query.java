package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.FieldPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Firestore core Query (shrunk fields c_4, k, l): a collection path with
 * filters, orderings and a limit, run over the collection's documents by {@link #run}.
 */
public final class Query {
    /** Collection path. */
    public final String path;
    /** Collection group (unused here: always null). */
    public final String collectionGroup;
    /** Filters. */
    public final List<Filter> filters;
    /** Orderings. */
    public final List<OrderBy> c_4;
    /** Maximum result count, -1 for none. */
    public final long limit;
    /** startAt / endAt cursors: the stand-in has none, so they stay null. */
    public final Object k;
    public final Object l;

    /** limitType 1 keeps the first results; 2 (the last ones) is never asked for. */
    public Query(String path, String collectionGroup, List<Filter> filters, List<OrderBy> c_4, long limit,
            int limitType, Object k, Object l) {
        this.path = path;
        this.collectionGroup = collectionGroup;
        this.filters = Collections.unmodifiableList(new ArrayList<>(filters));
        this.c_4 = Collections.unmodifiableList(new ArrayList<>(c_4));
        this.limit = limit;
        this.k = k;
        this.l = l;
    }

    /** The field of the first inequality filter, or null. */
    public FieldPath getInequalityField() {
        for (Filter filter : filters) {
            if (filter instanceof FieldFilter && ((FieldFilter) filter).d()) return ((FieldFilter) filter).c;
        }
        return null;
    }

    /** Null when there is no ordering. */
    public FieldPath getFirstOrderByField() {
        return c_4.isEmpty() ? null : c_4.get(0).b;
    }

    /** The path names one document and there are no filters. */
    public boolean isDocumentQuery() {
        return path.split("/").length % 2 == 0 && filters.isEmpty();
    }

    /**
     * Ids of the collection's documents (id to field map) that pass every filter and have a number
     * or string in every ordered field, sorted by the orderings (descending) and then by id
     * (descending too when ordered), cut to the limit.
     */
    public List<String> run(Map<String, Object> documents) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Object> document : documents.entrySet()) {
            if (matches(document.getKey(), fields(document.getValue()))) ids.add(document.getKey());
        }
        ids.sort((x, y) -> {
            for (OrderBy order : c_4) {
                int result = compare(order.b.get(x, fields(documents.get(x))),
                        order.b.get(y, fields(documents.get(y))));
                if (result != 0) return -result;
            }
            return c_4.isEmpty() ? x.compareTo(y) : y.compareTo(x);
        });
        if (limit >= 0 && ids.size() > limit) {
            ids = ids.subList(0, (int) limit);
        }
        return new ArrayList<>(ids);
    }

    private boolean matches(String id, Map<String, Object> fields) {
        for (Filter filter : filters) {
            if (!filter.matches(id, fields)) return false;
        }
        for (OrderBy order : c_4) {
            // Firestore drops only documents that lack the ordered field and sorts other value
            // types by type order; here any value that is not a number or string, null included,
            // drops the document.
            if (!comparable(order.b.get(id, fields))) return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> fields(Object document) {
        return document instanceof Map ? (Map<String, Object>) document : Collections.emptyMap();
    }

    /** Whether the stand-in can order or filter on the value: a number or a string. */
    static boolean comparable(Object value) {
        return value instanceof Number || value instanceof String;
    }

    /** Orders two comparable values: numbers by value (1 and 1.0 equal), then strings. */
    static int compare(Object x, Object y) {
        if (x instanceof Number && y instanceof Number) {
            Number p = (Number) x;
            Number q = (Number) y;
            if (isIntegral(p) && isIntegral(q)) return Long.compare(p.longValue(), q.longValue());
            return Double.compare(p.doubleValue(), q.doubleValue());
        }
        // String.compareTo orders by UTF-16 units, while Firestore orders strings by UTF-8 bytes,
        // so characters outside the Basic Multilingual Plane can sort differently against those
        // near its top.
        if (x instanceof String && y instanceof String) return ((String) x).compareTo((String) y);
        return x instanceof Number ? -1 : 1;
    }

    private static boolean isIntegral(Number n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }
}
