package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

/**
 * Stand-in for Play services Task. The one implementation is TaskImpl; producers complete it
 * through a TaskCompletionSource.
 */
public abstract class Task<T> {
    public abstract boolean isSuccessful();

    /** The result: IllegalStateException while incomplete, a RuntimeException wrapping a failure. */
    public abstract T getResult();

    /** The result, or the failure itself when it is an instance of the given type. */
    public abstract <X extends Throwable> T getResult(Class<X> failureType) throws X;

    /** The failure, or null while incomplete or after success. */
    public abstract Exception getException();

    /** The listener gets the result through the executor. */
    public abstract Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener);

    /** The listener gets the failure through the executor. */
    public abstract Task<T> addOnFailureListener(Executor executor, OnFailureListener listener);

    /** The listener runs on the main thread once the task is complete. */
    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);

    /** The listener runs on the main thread once the task is complete, unless the activity is destroyed. */
    public abstract Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener);

    /** The continuation runs on the executor once this task is complete. */
    public abstract <R> Task<R> continueWithTask(Executor executor, Continuation<T, Task<R>> continuation);

    /** The continuation runs on the main thread after success; failures pass on. */
    public abstract <R> Task<R> onSuccessTask(SuccessContinuation<T, R> continuation);
}
