package d.d.a.c.l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for Play services TaskExecutors (shrunk). */
public final class j_2 {
    /** MAIN_THREAD: posts to the main looper. */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

    private j_2() {
    }
}
