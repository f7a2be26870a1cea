package d.d.a.e.a.g;

import com.google.android.play.core.tasks.Task;

/** Stand-in for Play Core's TaskCompletionSource (shrunk names). */
public class n<T> {
    /** The task this source completes. */
    public final Task<T> a = new Task<>();

    public n() {
    }

    /** Completes the task with the result. */
    public void setResult(T result) {
        a.complete(result);
    }
}
