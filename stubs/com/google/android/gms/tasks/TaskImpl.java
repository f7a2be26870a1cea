package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services Task implementation (package-private there too): a task that its
 * TaskCompletionSource completes once with setResult or setException. Listeners run through
 * their executor when it completes, or at once (still through the executor) when added to a
 * completed task.
 */
final class TaskImpl<T> extends Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private List<Runnable> waiting = new ArrayList<>();

    void setResult(T value) {
        finish(value, null);
    }

    void setException(Exception e) {
        finish(null, e);
    }

    /**
     * A second completion overwrites the outcome, then finds waiting null and throws
     * NullPointerException; Play services throws an IllegalStateException there and keeps the
     * first outcome.
     */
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
    private void take(Task<T> from) {
        if (from.isSuccessful()) setResult(from.getResult());
        else setException(from.getException());
    }

    private static <R> void chain(Task<R> next, TaskImpl<R> into) {
        next.addOnCompleteListener(done -> into.take(next));
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("task not complete yet");
        // Play services wraps the failure in a RuntimeExecutionException, a RuntimeException
        // subclass; this stub throws a plain RuntimeException.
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
    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        whenComplete(executor, () -> {
            if (isSuccessful()) listener.onSuccess(result);
        });
        return this;
    }

    @Override
    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenComplete(executor, () -> {
            if (!isSuccessful()) listener.onFailure(exception);
        });
        return this;
    }

    @Override
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        whenComplete(TaskExecutors.MAIN_THREAD, () -> listener.onComplete(this));
        return this;
    }

    @Override
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        whenComplete(TaskExecutors.MAIN_THREAD, () -> {
            if (!activity.isDestroyed()) listener.onComplete(this);
        });
        return this;
    }

    @Override
    public <R> Task<R> continueWithTask(Executor executor, Continuation<T, Task<R>> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        whenComplete(executor, () -> {
            try {
                chain(continuation.then(this), next);
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    @Override
    public <R> Task<R> onSuccessTask(SuccessContinuation<T, R> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        whenComplete(TaskExecutors.MAIN_THREAD, () -> {
            if (!isSuccessful()) {
                next.setException(exception);
                return;
            }
            try {
                chain(continuation.then(result), next);
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }
}
