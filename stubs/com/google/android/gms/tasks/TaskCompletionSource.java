package com.google.android.gms.tasks;

/** Stand-in for Play services TaskCompletionSource: makes a task and completes it once. */
public class TaskCompletionSource<T> {
    private final TaskImpl<T> task = new TaskImpl<>();

    public Task<T> getTask() {
        return task;
    }

    /** Completes the task successfully. */
    public void setResult(T result) {
        task.setResult(result);
    }

    /** Completes the task with a failure. */
    public void setException(Exception e) {
        task.setException(e);
    }
}
