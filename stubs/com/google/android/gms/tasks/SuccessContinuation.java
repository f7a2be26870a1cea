package com.google.android.gms.tasks;

/** Stand-in for Play services SuccessContinuation (the parameter type of Task.onSuccessTask). */
public interface SuccessContinuation<T, R> {
    /** Gets the successful task's result and returns the next task. */
    Task<R> then(T result) throws Exception;
}
