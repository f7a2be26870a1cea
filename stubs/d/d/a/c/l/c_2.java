package d.d.a.c.l;

/** Stand-in for Play services OnCompleteListener (shrunk). */
public interface c_2 {
    /** onComplete. */
    void a(h_2<?> task);
}
