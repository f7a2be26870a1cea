package d.d.c.p;

/** Stand-in for Realtime Database ValueEventListener (shrunk). */
public interface n {
    /** onDataChange. */
    void b(a snapshot);

    /** onCancelled. */
    void a(b_2 error);
}
