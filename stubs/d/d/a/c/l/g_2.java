package d.d.a.c.l;

/** Stand-in for Play services SuccessContinuation (never named by the app; parameter type of h_2.s). */
public interface g_2<T, R> {
    /** then: gets the successful task's result and returns the next task. */
    h_2<R> a(T result) throws Exception;
}
