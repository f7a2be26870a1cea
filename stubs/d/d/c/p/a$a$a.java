package d.d.c.p;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Stand-in for the children Iterator (DataSnapshot$1$1, top-level under its shrunk name): a Map
 * node's children in the database's key order (keys that are integers first, by value, then the
 * others as strings); a List node's children by index.
 */
public class a$a$a implements Iterator<a> {
    private final List<Object> children = new ArrayList<>();
    private int next;

    public a$a$a(a$a iterable) {
        Object value = iterable.snapshot.a_4.h.getValue();
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            List<String> keys = new ArrayList<>();
            for (Object key : map.keySet()) {
                keys.add(String.valueOf(key));
            }
            keys.sort(a$a$a::compareKeys);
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
    public a next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return new a(children.get(next++));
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
