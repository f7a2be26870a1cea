package d.d.c.p.t;

/** Stand-in for the Realtime Database IndexedNode (its shrunk name is never written by the app). */
public final class IndexedNode {
    /** The node. */
    public final Node h;

    public IndexedNode(Node node) {
        this.h = node;
    }
}
