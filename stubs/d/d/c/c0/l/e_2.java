package d.d.c.c0.l;

import android.content.SharedPreferences;

import d.d.a.c.l.h_2;

/**
 * Stand-in for Remote Config ConfigCacheClient (shrunk): one container (fetched, or activated),
 * kept under a key of a SharedPreferences file so it outlives the process, with the task of the
 * in-memory copy in field e.
 */
public class e_2 {
    private final SharedPreferences storage;
    private final String key;

    /** The cached container task; null until first read. */
    public h_2<f_2> e;

    public e_2(SharedPreferences storage, String key) {
        this.storage = storage;
        this.key = key;
    }

    /** getBlocking: the container, or null when there is none. */
    public synchronized f_2 c() {
        if (e != null && e.r()) {
            return e.getResult();
        }
        return f_2.fromJson(storage.getString(key, null));
    }

    /** put: stores the container; the in-memory copy too when asked. */
    public h_2<f_2> e(f_2 container, boolean updateInMemory) {
        storage.edit().putString(key, container.toJson()).apply();
        h_2<f_2> task = d.d.a.c.c.a.y(container);
        if (updateInMemory) {
            synchronized (this) {
                e = task;
            }
        }
        return task;
    }

    /** get: a task of the container (null when there is none). */
    public synchronized h_2<f_2> b() {
        if (e == null || !e.r()) {
            e = d.d.a.c.c.a.y(f_2.fromJson(storage.getString(key, null)));
        }
        return e;
    }

    /** clear: forgets the container, stored and in memory. */
    public void clear() {
        synchronized (this) {
            e = d.d.a.c.c.a.y(null);
        }
        storage.edit().remove(key).apply();
    }
}
