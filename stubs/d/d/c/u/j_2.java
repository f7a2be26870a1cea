package d.d.c.u;

import android.app.Activity;

import com.google.firebase.Backend;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for FirebaseFirestore (shrunk): the collections of the backend data file's "firestore"
 * section (collection to document id to fields), the queries run over them, and the snapshot
 * listeners of each collection. The one instance is a com.google.firebase.firestore.FirebaseFirestore.
 */
public class j_2 {
    /** The user data reader. */
    public final g0 f = new g0();
    /** The "firestore" section this instance serves. */
    protected final Map<String, Object> data = Backend.section("firestore");
    private final Map<String, List<Runnable>> listeners = new HashMap<>();

    protected j_2() {
    }

    /** getInstance. */
    public static j_2 b() {
        return FirebaseFirestore.b();
    }

    /** collection. */
    public u a(String path) {
        d.d.a.d.a.O(path, "collection path is null");
        return new u(new d.d.c.u.d0.d0(path, null, Collections.emptyList(), Collections.emptyList(),
                -1, 1, null, null), this);
    }

    /** The query's result now. */
    @SuppressWarnings("unchecked")
    synchronized w run(d.d.c.u.d0.d0 query) {
        Object collection = data.get(query.g);
        Map<String, Object> documents = collection instanceof Map
                ? (Map<String, Object>) collection : Collections.emptyMap();
        List<v> result = new ArrayList<>();
        for (String id : query.run(documents)) {
            result.add(new v((Map<String, Object>) documents.get(id)));
        }
        return new w(result);
    }

    /**
     * Delivers the query's result to the listener now and after each write to its collection, until
     * the returned registration is removed.
     */
    ListenerRegistration listen(d.d.c.u.d0.d0 query, Executor executor, Activity activity, f_2 listener) {
        Runnable notify = () -> {
            w snapshot = run(query);
            executor.execute(() -> {
                if (activity == null || !activity.isDestroyed()) listener.a(snapshot, null);
            });
        };
        synchronized (this) {
            listeners.computeIfAbsent(query.g, path -> new ArrayList<>()).add(notify);
        }
        notify.run();
        return () -> {
            synchronized (this) {
                listeners.get(query.g).remove(notify);
            }
        };
    }

    /** Stores a document (replacing any old one), then notifies the collection's listeners. */
    @SuppressWarnings("unchecked")
    void write(String path, String id, Object document) {
        Object fields = f.c(document, false).value;
        List<Runnable> notify;
        synchronized (this) {
            Object collection = data.get(path);
            if (!(collection instanceof Map)) {
                collection = new LinkedHashMap<String, Object>();
                data.put(path, collection);
            }
            ((Map<String, Object>) collection).put(id, fields);
            notify = new ArrayList<>(listeners.getOrDefault(path, Collections.emptyList()));
        }
        for (Runnable listener : notify) listener.run();
    }
}
