package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for Play services TaskExecutors. */
public final class TaskExecutors {
    /** Posts to the main looper. */
    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private TaskExecutors() {
    }
}
