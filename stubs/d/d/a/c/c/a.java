package d.d.a.c.c;

import d.d.a.c.l.e0;
import d.d.a.c.l.h_2;

/** Stand-in for the Play services utility holding Tasks.forResult (shrunk, merged). */
public final class a {
    private a() {
    }

    /** Tasks.forResult: a task that is already successful. */
    public static <T> h_2<T> y(T result) {
        e0<T> task = new e0<>();
        task.setResult(result);
        return task;
    }
}
