package d.d.c.c0.l;

import com.google.firebase.Backend;

import java.util.Date;

import d.d.a.c.l.a;
import d.d.a.c.l.h_2;

/**
 * Stand-in for Remote Config's fetch continuation (shrunk): unless the last fetch is younger than
 * the minimum interval, it reads the "remoteConfig" section of the backend data file into the
 * fetched cache and notes the fetch time. Its task gives the new container, or null when the
 * fetch was skipped.
 */
public class g_2 implements a<f_2, h_2<Object>> {
    private final k_2 handler;
    private final long minIntervalSeconds;

    public g_2(k_2 handler, long minIntervalSeconds) {
        this.handler = handler;
        this.minIntervalSeconds = minIntervalSeconds;
    }

    @Override
    public h_2<Object> a(h_2<f_2> fetchedTask) {
        long now = System.currentTimeMillis();
        long last = handler.h.c.getLong(ConfigMetadataClient.LAST_FETCH_TIME, -1L);
        if (last >= 0 && now - last < minIntervalSeconds * 1000L) {
            return d.d.a.c.c.a.y(null);
        }
        f_2 container = new f_2(new Date(now), Backend.section("remoteConfig"));
        handler.f.e(container, true);
        handler.h.c.edit().putLong(ConfigMetadataClient.LAST_FETCH_TIME, now).apply();
        return d.d.a.c.c.a.y(container);
    }
}
