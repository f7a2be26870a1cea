package d.d.a.c.l;

/** Stand-in for Play services OnSuccessListener (shrunk). */
public interface e_2 {
    /** onSuccess. */
    void b(Object result);
}
