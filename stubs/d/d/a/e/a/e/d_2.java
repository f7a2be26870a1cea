package d.d.a.e.a.e;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Play Core's ReviewManager implementation (shrunk names). */
public class d_2 {
    /** The review service client. */
    public final h_2 a;
    /** Main-thread handler for the flow's result receiver. */
    public final Handler b = new Handler(Looper.getMainLooper());

    public d_2(h_2 service) {
        this.a = service;
    }
}
