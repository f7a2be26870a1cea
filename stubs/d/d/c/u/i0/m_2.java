package d.d.c.u.i0;

import java.util.concurrent.Executor;

/** Stand-in for the Firestore util Executors (shrunk). */
public final class m_2 {
    /** DEFAULT_CALLBACK_EXECUTOR: the main thread. */
    public static final Executor a = d.d.a.c.l.j_2.a;

    private m_2() {
    }
}
