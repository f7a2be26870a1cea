package d.d.a.c.l;

/** Stand-in for Play services OnFailureListener (shrunk). */
public interface d_2 {
    /** onFailure. */
    void c(Exception e);
}
