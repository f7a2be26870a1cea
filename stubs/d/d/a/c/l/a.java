package d.d.a.c.l;

/** Stand-in for Play services Continuation (never named by the app; parameter type of h_2.l). */
public interface a<T, R> {
    /** then: gets the completed task. */
    R a(h_2<T> task) throws Exception;
}
