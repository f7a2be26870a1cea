package d.d.a.c.l;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services Task implementation (shrunk): a task that a producer completes
 * once with setResult or setException. Listeners run through their executor when it completes,
 * or at once (still through the executor) when added to a completed task.
 */
public class e0<T> extends h_2<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private List<Runnable> waiting = new ArrayList<>();

    /** Completes the task successfully. */
    public void setResult(T value) {
        finish(value, null);
    }

    /** Completes the task with a failure. */
    public void setException(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<Runnable> ready;
        synchronized (this) {
            complete = true;
            result = value;
            exception = e;
            ready = waiting;
            waiting = null;
        }
        for (Runnable dispatch : ready) dispatch.run();
    }

    /** Hands action to the executor once this task is complete. */
    private void whenComplete(Executor executor, Runnable action) {
        synchronized (this) {
            if (!complete) {
                waiting.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }

    /** Completes this task like the given (completed) one. */
    private void take(h_2<T> from) {
        if (from.r()) setResult(from.getResult());
        else setException(from.getException());
    }

    private static <R> void chain(h_2<R> next, e0<R> into) {
        next.c(done -> into.take(next));
    }

    @Override
    public synchronized boolean r() {
        return complete && exception == null;
    }

    @Override
    public boolean isSuccessful() {
        return r();
    }

    @Override
    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("task not complete yet");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    @Override
    public <X extends Throwable> T getResult(Class<X> failureType) throws X {
        Exception e = getException();
        if (failureType.isInstance(e)) throw failureType.cast(e);
        return getResult();
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public h_2<T> h(Executor executor, e_2 listener) {
        whenComplete(executor, () -> {
            if (r()) listener.b(result);
        });
        return this;
    }

    /** addOnFailureListener: the listener gets the failure through the executor. */
    public h_2<T> f(Executor executor, d_2 listener) {
        whenComplete(executor, () -> {
            if (!r()) listener.c(exception);
        });
        return this;
    }

    @Override
    public h_2<T> c(c_2 listener) {
        whenComplete(j_2.a, () -> listener.a(this));
        return this;
    }

    @Override
    public h_2<T> b(Activity activity, c_2 listener) {
        whenComplete(j_2.a, () -> {
            if (!activity.isDestroyed()) listener.a(this);
        });
        return this;
    }

    @Override
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        whenComplete(j_2.a, () -> {
            if (!activity.isDestroyed()) listener.onComplete(this);
        });
        return this;
    }

    @Override
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        whenComplete(j_2.a, () -> listener.onComplete(this));
        return this;
    }

    @Override
    public <R> h_2<R> l(Executor executor, a<T, h_2<R>> continuation) {
        e0<R> next = new e0<>();
        whenComplete(executor, () -> {
            try {
                chain(continuation.a(this), next);
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    @Override
    public <R> h_2<R> s(g_2<T, R> continuation) {
        e0<R> next = new e0<>();
        whenComplete(j_2.a, () -> {
            if (!r()) {
                next.setException(exception);
                return;
            }
            try {
                chain(continuation.a(result), next);
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }
}
