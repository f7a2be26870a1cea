package d.d.c.p;

import java.util.Iterator;

/** Stand-in for DataSnapshot's children Iterable (DataSnapshot$1, a top-level class under its shrunk name). */
public class a$a implements Iterable<a> {
    final a snapshot;

    a$a(a snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public Iterator<a> iterator() {
        return new a$a$a(this);
    }
}
