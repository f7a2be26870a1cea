package com.google.android.gms.tasks;

/** Stand-in for Play services Continuation (the parameter type of Task.continueWithTask). */
public interface Continuation<T, R> {
    /** Gets the completed task. */
    R then(Task<T> task) throws Exception;
}
