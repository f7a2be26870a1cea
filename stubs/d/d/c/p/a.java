package d.d.c.p;

import d.d.c.p.t.IndexedNode;
import d.d.c.p.t.Node;

/** Stand-in for Realtime Database DataSnapshot (shrunk): one node's value and its children. */
public class a {
    /** The indexed node; a_4.h.getValue() is the plain value tree. */
    public final IndexedNode a_4;

    a(Object value) {
        a_4 = new IndexedNode(new Node(value));
    }

    /** getChildren, in key order. */
    public Iterable<a> a() {
        return new a$a(this);
    }
}
