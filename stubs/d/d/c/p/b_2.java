package d.d.c.p;

/** Stand-in for Realtime Database DatabaseError (shrunk): only a parameter type; reads here never fail. */
public class b_2 {
    private b_2() {
    }
}
