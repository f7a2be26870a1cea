package d.d.c.u;

import android.app.Activity;

import d.d.a.c.l.e0;
import d.d.c.u.d0.d0;
import d.d.c.u.d0.m0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Firestore Query (shrunk; collections are queries too). Besides the app's calls
 * it has the stand-in's write path {@link #set}, for tests.
 */
public class u {
    /** The core query. */
    public final d0 a_4;
    /** The Firestore instance. */
    public final j_2 b;

    public u(d0 a_4, j_2 b) {
        this.a_4 = a_4;
        this.b = b;
    }

    /** Query.Direction; the app only orders newest first. */
    public enum a {
        DESCENDING
    }

    /** orderBy. */
    public u d(String field, a direction) {
        d.d.a.d.a.O(direction, "direction is null");
        d.d.c.u.f0.j_2 path = h_2.a(field).b;
        d.d.c.u.f0.j_2 inequality = a_4.g();
        if (a_4.c_4.isEmpty() && inequality != null) g(path, inequality);
        List<m0> orders = new ArrayList<>(a_4.c_4);
        orders.add(new m0(path));
        return new u(new d0(a_4.g, a_4.h, a_4.f, orders, a_4.limit, 1, a_4.k, a_4.l), b);
    }

    /** limit. */
    public u c(long limit) {
        return new u(new d0(a_4.g, a_4.h, a_4.f, a_4.c_4, limit, 1, a_4.k, a_4.l), b);
    }

    /** get: the task completes on the main thread with the result at that time. */
    public d.d.a.c.l.h_2<w> b() {
        e0<w> task = new e0<>();
        d.d.a.c.l.j_2.a.execute(() -> {
            try {
                task.setResult(b.run(a_4));
            } catch (RuntimeException e) {
                task.setException(e);
            }
        });
        return task;
    }

    /**
     * addSnapshotListener: the listener gets this query's result through the executor now and after
     * each write to the collection, until the activity (if any) is destroyed or the registration
     * is removed.
     */
    public com.google.firebase.firestore.ListenerRegistration a(Executor executor, d.d.c.u.d0.j_2.a options,
            Activity activity, f_2 listener) {
        return b.listen(a_4, executor, activity, listener);
    }

    /** parseDocumentIdValue: a document id to compare with the key field. */
    public d.d.d.a.s e(Object documentId) {
        if (!(documentId instanceof String) || ((String) documentId).isEmpty()
                || ((String) documentId).contains("/")) {
            throw new IllegalArgumentException("not a document id: " + documentId);
        }
        return new d.d.d.a.s(documentId);
    }

    /** validateOrderByFieldMatchesInequality. */
    public void g(d.d.c.u.f0.j_2 orderBy, d.d.c.u.f0.j_2 inequality) {
        if (!orderBy.equals(inequality)) {
            throw new IllegalArgumentException("first orderBy field " + orderBy.h()
                    + " differs from the inequality filter's field " + inequality.h());
        }
    }

    /**
     * The stand-in's write path (tests only; the app never writes): stores data (a map, or an object
     * whose fields become the document's) as document id of this query's collection, replacing any
     * old one, and notifies the collection's snapshot listeners.
     */
    public void set(String id, Object data) {
        b.write(a_4.g, id, data);
    }
}
