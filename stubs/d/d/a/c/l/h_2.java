package d.d.a.c.l;

import android.app.Activity;

import java.util.concurrent.Executor;

/** Stand-in for Play services Task under its shrunk name; the implementation is e0. */
public abstract class h_2<T> extends com.google.android.gms.tasks.Task<T> {
    /** isSuccessful. */
    public abstract boolean r();

    /** addOnSuccessListener: the listener gets the result through the executor. */
    public abstract h_2<T> h(Executor executor, e_2 listener);

    /** addOnCompleteListener, on the main thread. */
    public abstract h_2<T> c(c_2 listener);

    /** addOnCompleteListener, on the main thread, skipped once the activity is destroyed. */
    public abstract h_2<T> b(Activity activity, c_2 listener);

    /** continueWithTask: the continuation runs on the executor once this task is complete. */
    public abstract <R> h_2<R> l(Executor executor, a<T, h_2<R>> continuation);

    /** onSuccessTask: the continuation runs on the main thread after success; failures pass on. */
    public abstract <R> h_2<R> s(g_2<T, R> continuation);
}
