package d.d.a.e.a.g;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.concurrent.Executor;

/** Stand-in for Play Core's executor-bound completion listener (shrunk names). */
public class g_2<T> {
    private final Executor executor;
    private final OnCompleteListener<T> listener;

    public g_2(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Hands the completed task to the listener on the executor. */
    public void deliver(final Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
