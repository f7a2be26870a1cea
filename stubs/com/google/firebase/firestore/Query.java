package com.google.firebase.firestore;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.core.EventManager;
import com.google.firebase.firestore.core.OrderBy;
import com.google.firestore.v1.Value;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Firestore Query (shrunk members; collections are queries too). Besides the
 * app's calls it has the stand-in's write path {@link #set}, for tests.
 */
public class Query {
    /** The core query. */
    public final com.google.firebase.firestore.core.Query query;
    /** The Firestore instance. */
    public final FirebaseFirestore b;

    public Query(com.google.firebase.firestore.core.Query query, FirebaseFirestore b) {
        this.query = query;
        this.b = b;
    }

    /** The app only orders newest first. */
    public enum Direction {
        /**
         * Firebase's Direction also has ASCENDING.
         */
        DESCENDING
    }

    /** orderBy. */
    public Query d(String field, Direction direction) {
        Preconditions.checkNotNull(direction, "direction is null");
        com.google.firebase.firestore.model.FieldPath path = FieldPath.fromDotSeparatedPath(field).internalPath;
        com.google.firebase.firestore.model.FieldPath inequality = query.getInequalityField();
        if (query.c_4.isEmpty() && inequality != null) g(path, inequality);
        List<OrderBy> orders = new ArrayList<>(query.c_4);
        // The direction is only null-checked; every ordering sorts descending.
        orders.add(new OrderBy(path));
        return new Query(new com.google.firebase.firestore.core.Query(query.path, query.collectionGroup,
                query.filters, orders, query.limit, 1, query.k, query.l), b);
    }

    /** limit. */
    public Query c(long limit) {
        // There is no check that the limit is positive, which Firebase requires; a negative limit
        // here means no limit.
        return new Query(new com.google.firebase.firestore.core.Query(query.path, query.collectionGroup,
                query.filters, query.c_4, limit, 1, query.k, query.l), b);
    }

    /** get: the task completes on the main thread with the result at that time. */
    public Task<QuerySnapshot> b() {
        TaskCompletionSource<QuerySnapshot> task = new TaskCompletionSource<>();
        TaskExecutors.MAIN_THREAD.execute(() -> {
            try {
                task.setResult(b.run(query));
            } catch (RuntimeException e) {
                task.setException(e);
            }
        });
        return task.getTask();
    }

    /**
     * addSnapshotListenerInternal: the listener gets this query's result through the executor now
     * and after each write to the collection, until the activity (if any) is destroyed or the
     * registration is removed.
     */
    public ListenerRegistration a(Executor executor, EventManager.ListenOptions options,
            Activity activity, EventListener<QuerySnapshot> listener) {
        return b.listen(query, executor, activity, listener);
    }

    /** parseDocumentIdValue: a document id to compare with the key field. */
    public Value e(Object documentId) {
        if (!(documentId instanceof String) || ((String) documentId).isEmpty()
                || ((String) documentId).contains("/")) {
            throw new IllegalArgumentException("not a document id: " + documentId);
        }
        return new Value(documentId);
    }

    /** validateOrderByFieldMatchesInequality. */
    public void g(com.google.firebase.firestore.model.FieldPath orderBy,
            com.google.firebase.firestore.model.FieldPath inequality) {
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
        b.write(query.path, id, data);
    }
}
