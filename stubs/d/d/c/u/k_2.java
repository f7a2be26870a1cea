package d.d.c.u;

/** Stand-in for FirebaseFirestoreException (shrunk); the stand-in never reports one. */
public class k_2 extends Exception {
}
