package com.google.android.gms.tasks;

/** Stand-in for Play services Tasks. */
public final class Tasks {
    private Tasks() {
    }

    /** A task that is already successful. */
    public static <T> Task<T> forResult(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }
}
