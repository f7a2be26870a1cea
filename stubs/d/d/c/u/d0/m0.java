package d.d.c.u.d0;

/**
 * Stand-in for the Firestore core OrderBy (never named by the app; the element type of d0.c_4):
 * always descending, the only direction the app orders by.
 */
public final class m0 {
    /** The field. */
    public final d.d.c.u.f0.j_2 b;

    public m0(d.d.c.u.f0.j_2 b) {
        this.b = b;
    }
}
