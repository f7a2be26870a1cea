package d.d.c.a0;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Firebase RemoteMessage (shrunk): the message's data payload. */
public final class q {
    private final Map<String, String> data;

    public q(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(data);
    }

    /** getData. */
    public Map<String, String> g() {
        return data;
    }
}
