package d.d.c.p;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Backend;

import java.util.Map;

/**
 * Stand-in for Realtime Database DatabaseReference (shrunk): a path in the "database" tree of the
 * backend data file.
 */
public class d_2 {
    private final String path;

    protected d_2(String path) {
        this.path = path;
    }

    /**
     * addValueEventListener: the node's snapshot is delivered on the main thread (posted). Nothing
     * writes to this database, so it is delivered once.
     */
    public n a(final n listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.b(new a(read())));
        return listener;
    }

    private Object read() {
        Object node = Backend.section("database");
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }
}
