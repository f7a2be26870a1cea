package d.d.a.e.a.g;

import java.util.concurrent.Executor;

/** Stand-in for Play Core's executor-bound completion listener (shrunk names). */
public class g_2<T> {
    private final Executor executor;
    private final a<T> listener;

    public g_2(Executor executor, a<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Hands the completed task to the listener on the executor. */
    void deliver(final r<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
