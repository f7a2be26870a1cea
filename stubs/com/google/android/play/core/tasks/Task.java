package com.google.android.play.core.tasks;

import d.d.a.e.a.g.g_2;

import java.util.ArrayDeque;

/**
 * Stand-in for Play Core's Task (with its implementation's members b and c, obfuscated in the
 * library): completed once with a result through its completion source (d.d.a.e.a.g.n);
 * listeners queued in b hear of it once it is complete.
 */
public class Task<T> {
    /** The listener queue. */
    public final Listeners<T> b = new Listeners<>();
    private boolean complete;
    private T result;

    public Task() {
    }

    /**
     * This stub has no failure outcome, so a complete task always counts as successful; Play
     * Core's task can also fail and then reports false.
     */
    public synchronized boolean isSuccessful() {
        return complete;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("task not complete yet");
        }
        return result;
    }

    /** Delivers the queued listeners if the task is complete. */
    public void c() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b.flush(this);
    }

    /** Completes the task with value (through its completion source). */
    public void complete(T value) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("task completed twice");
            }
            complete = true;
            result = value;
        }
        c();
    }

    /** The queue of listeners waiting for the task. */
    public static final class Listeners<T> {
        private final ArrayDeque<g_2<T>> queue = new ArrayDeque<>();

        Listeners() {
        }

        /** Queues a listener. */
        public synchronized void a(g_2<T> listener) {
            queue.add(listener);
        }

        void flush(Task<T> task) {
            while (true) {
                g_2<T> next;
                synchronized (this) {
                    next = queue.poll();
                }
                if (next == null) {
                    return;
                }
                next.deliver(task);
            }
        }
    }
}
