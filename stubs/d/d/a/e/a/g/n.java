package d.d.a.e.a.g;

/** Stand-in for Play Core's TaskCompletionSource (shrunk names). */
public class n<T> {
    /** The task this source completes. */
    public final r<T> a = new r<>();

    public n() {
    }

    /** Completes the task with the result. */
    public void setResult(T result) {
        a.complete(result);
    }
}
