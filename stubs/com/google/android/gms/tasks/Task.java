package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Stand-in for Play services Task (real names, as the app calls them). The one implementation is
 * d.d.a.c.l.e0, which also serves the shrunk name d.d.a.c.l.h_2; complete it with
 * e0.setResult / e0.setException.
 */
public abstract class Task<T> {
    public abstract boolean isSuccessful();

    /** The result: IllegalStateException while incomplete, a RuntimeException wrapping a failure. */
    public abstract T getResult();

    /** The result, or the failure itself when it is an instance of the given type. */
    public abstract <X extends Throwable> T getResult(Class<X> failureType) throws X;

    /** The failure, or null while incomplete or after success. */
    public abstract Exception getException();

    /** The listener runs on the main thread once the task is complete, unless the activity is destroyed. */
    public abstract Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener);

    /** The listener runs on the main thread once the task is complete. */
    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);
}
