package d.d.c.u;

/** Stand-in for the Firestore EventListener (shrunk). */
public interface f_2 {
    /** onEvent: a snapshot (a w for queries), or an error. */
    void a(Object value, k_2 error);
}
