package com.google.firebase.firestore.util;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

/** Stand-in for the Firestore util Executors. */
public final class Executors {
    /** The main thread. */
    public static final Executor DEFAULT_CALLBACK_EXECUTOR = TaskExecutors.MAIN_THREAD;

    private Executors() {
    }
}
