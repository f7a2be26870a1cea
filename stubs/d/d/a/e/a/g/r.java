package d.d.a.e.a.g;

import java.util.ArrayDeque;

/**
 * Stand-in for Play Core's Task (shrunk names): completed once with a result through its
 * {@link n}; listeners queued in b hear of it once it is complete.
 */
public class r<T> {
    /** The listener queue. */
    public final Listeners<T> b = new Listeners<>();
    private boolean complete;
    private T result;

    r() {
    }

    /** isSuccessful */
    public synchronized boolean e() {
        return complete;
    }

    /** getResult */
    public synchronized T d() {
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

    void complete(T value) {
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

        void flush(r<T> task) {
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
