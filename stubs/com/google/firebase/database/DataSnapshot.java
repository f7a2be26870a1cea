package com.google.firebase.database;

import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Stand-in for Realtime Database DataSnapshot (shrunk field a_4): one node's value and its
 * children. The children Iterable and Iterator are anonymous classes in the real library.
 */
public class DataSnapshot {
    /** The indexed node; a_4.h.getValue() is the plain value tree. */
    public final IndexedNode a_4;

    /**
     * Unlike Firebase's DataSnapshot, there is no getKey, getValue or getRef here, and child
     * snapshots carry no key; the value is read only through a_4.h.
     */
    DataSnapshot(Object value) {
        a_4 = new IndexedNode(new Node(value));
    }

    /** In key order. */
    public Iterable<DataSnapshot> getChildren() {
        return new ChildrenIterable(this);
    }

    /** The Iterable that getChildren returns. */
    public static class ChildrenIterable implements Iterable<DataSnapshot> {
        final DataSnapshot snapshot;

        ChildrenIterable(DataSnapshot snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public Iterator<DataSnapshot> iterator() {
            return new ChildrenIterator(this);
        }
    }

    /**
     * The children Iterator: a Map node's children in the database's key order (keys that are
     * integers first, by value, then the others as strings); a List node's children by index.
     */
    public static class ChildrenIterator implements Iterator<DataSnapshot> {
        private final List<Object> children = new ArrayList<>();
        private int next;

        public ChildrenIterator(ChildrenIterable iterable) {
            Object value = iterable.snapshot.a_4.h.getValue();
            if (value instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) value;
                List<String> keys = new ArrayList<>();
                for (Object key : map.keySet()) {
                    keys.add(String.valueOf(key));
                }
                keys.sort(ChildrenIterator::compareKeys);
                for (String key : keys) {
                    children.add(map.get(key));
                }
            } else if (value instanceof List) {
                children.addAll((List<?>) value);
            }
        }

        @Override
        public boolean hasNext() {
            return next < children.size();
        }

        @Override
        public DataSnapshot next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return new DataSnapshot(children.get(next++));
        }

        private static int compareKeys(String x, String y) {
            Integer ix = asInt(x);
            Integer iy = asInt(y);
            if (ix != null && iy != null) {
                return ix.compareTo(iy);
            }
            if (ix != null || iy != null) {
                return ix != null ? -1 : 1;
            }
            return x.compareTo(y);
        }

        private static Integer asInt(String key) {
            if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
                return null;
            }
            long value = Long.parseLong(key);
            return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
        }
    }
}
