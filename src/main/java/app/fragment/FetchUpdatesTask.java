/*
 * Pages backward through the Firestore "updates" collection, asking for up to ten documents whose
 * "time" is below the host fragment's lastLoadTime. Before adding the "time <" filter, run repeats
 * the query-validation rules: inequality filters must share one field, certain operators may not
 * be combined, document queries take no filters, and the first order-by field must match the
 * inequality field. The success result goes to an UpdatesLoadedListener on the main thread, which
 * appends the documents and moves lastLoadTime to the last one's time, so each later run starts
 * below the previous page.
 */
package app.fragment;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.core.FieldFilter;
import com.google.firebase.firestore.core.Filter;
import com.google.firebase.firestore.model.BasePath;
import com.google.firebase.firestore.util.Assert;
import com.google.firestore.v1.Value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the next page of updates, older than the last loaded one, and hands
 * the result to an {@link UpdatesLoadedListener}.
 */
public final class FetchUpdatesTask implements Runnable {
    /**
     * Read again on every run, so the fragment's current firestore instance and lastLoadTime are
     * used rather than values from construction time.
     */
    public final UpdatesScrollListener host;

    public FetchUpdatesTask(UpdatesScrollListener host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // The base query is rebuilt on each run, so filters from earlier pages never pile up on
        // it.
        Query query = host.fragment.firestore.collection("updates")
                .d("time", Query.Direction.DESCENDING);
        // Read at run time, so it holds whatever the previous success listener stored.
        Long lastLoadTime = host.fragment.lastLoadTime;

        // Build a "time < lastLoadTime" filter and check it against the query's filters and ordering
        FieldPath timePath = FieldPath.fromDotSeparatedPath("time");
        // These operator constants are held so the conflict lists below can name them.
        Filter.Operator lessThan = Filter.Operator.LESS_THAN;
        Filter.Operator arrayContains = Filter.Operator.ARRAY_CONTAINS;
        Filter.Operator arrayContainsAny = Filter.Operator.ARRAY_CONTAINS_ANY;
        Filter.Operator inOperator = Filter.Operator.IN;
        Filter.Operator notIn = Filter.Operator.NOT_IN;
        // Both checks throw NullPointerException with the given message; lessThan is an enum
        // constant, so its check cannot fail.
        Preconditions.checkNotNull(timePath, "Provided field path must not be null.");
        Preconditions.checkNotNull(lessThan, "Provided op must not be null.");
        // Which conversion of lastLoadTime runs depends only on the path, so the same branch is
        // taken on every run.
        Value value = timePath.internalPath.isKeyField()
                ? query.e(lastLoadTime)
                : query.b.f.c(lastLoadTime, false);
        FieldFilter filter = FieldFilter.create(timePath.internalPath, lessThan, value);
        Filter.Operator operator = filter.operator;
        // When filter.d() holds, any field the query already uses for an inequality must equal
        // this filter's field, otherwise the IllegalArgumentException names both fields.
        if (filter.d()) {
            com.google.firebase.firestore.model.FieldPath existingField = query.query.getInequalityField();
            com.google.firebase.firestore.model.FieldPath filterField = filter.c;
            if (existingField != null && !existingField.equals(filterField)) {
                throw new IllegalArgumentException(String.format(
                        "All where filters other than whereEqualTo() must be on the same field. But you have filters on '%s' and '%s'",
                        existingField.h(), filterField.h()));
            }
            // When the query already has a first order-by field, it is passed to query.g together
            // with the filter's field.
            com.google.firebase.firestore.model.FieldPath firstOrderByField = query.query.getFirstOrderByField();
            if (firstOrderByField != null) {
                query.g(firstOrderByField, filterField);
            }
        }

        com.google.firebase.firestore.core.Query queryData = query.query;
        Filter.Operator notEqual = Filter.Operator.NOT_EQUAL;
        List<Filter.Operator> conflictingOperators;
        // The list is chosen by the operator's ordinal; an ordinal that matches none of the cases
        // gets an empty list, so no existing filter can conflict.
        switch (operator.ordinal()) {
            case 3:
                conflictingOperators = Arrays.asList(notEqual, notIn);
                break;
            case 6:
                conflictingOperators = Arrays.asList(arrayContains, arrayContainsAny, notIn);
                break;
            case 7:
                conflictingOperators = Arrays.asList(arrayContains, arrayContainsAny, inOperator, notIn);
                break;
            case 8:
                conflictingOperators = Arrays.asList(arrayContainsAny, inOperator, notIn);
                break;
            case 9:
                conflictingOperators = Arrays.asList(arrayContains, arrayContainsAny, inOperator, notIn, notEqual);
                break;
            default:
                conflictingOperators = new ArrayList<>();
                break;
        }

        // Stays null when no existing field filter uses a listed operator, and then the query is
        // accepted.
        Filter.Operator conflict = null;
        // Only filters of type FieldFilter are compared, and the first conflicting one found is the one
        // reported.
        for (Filter existing : queryData.filters) {
            if (existing instanceof FieldFilter) {
                Filter.Operator existingOperator = ((FieldFilter) existing).operator;
                if (conflictingOperators.contains(existingOperator)) {
                    conflict = existingOperator;
                    break;
                }
            }
        }
        // The same operator found twice gives the "more than one" message; a different listed
        // operator gives a message naming both.
        if (conflict != null) {
            if (conflict == operator) {
                throw new IllegalArgumentException(
                        "Invalid Query. You cannot use more than one '" + operator.r + "' filter.");
            }
            throw new IllegalArgumentException(
                    "Invalid Query. You cannot use '" + operator.r + "' filters with '" + conflict.r + "' filters.");
        }

        // These asserts restate the rules above: no filter on a document query, at most one
        // inequality field, and the first entry of c_4 must be on the new inequality field.
        Assert.hardAssert(!queryData.isDocumentQuery(), "No filter is allowed for document query");
        com.google.firebase.firestore.model.FieldPath newInequalityField = null;
        if (filter.d()) {
            newInequalityField = filter.c;
        }
        BasePath inequalityField = queryData.getInequalityField();
        Assert.hardAssert(inequalityField == null || newInequalityField == null
                        || inequalityField.equals(newInequalityField),
                "Query must only have one inequality field");
        Assert.hardAssert(queryData.c_4.isEmpty() || newInequalityField == null
                        || queryData.c_4.get(0).b.equals(newInequalityField),
                "First orderBy must match inequality field");

        // Add the filter, limit the query to 10 results and load them
        ArrayList<Filter> filters = new ArrayList<>(queryData.filters);
        // The filters are copied into a new list first, so the list in queryData is left
        // unchanged.
        filters.add(filter);
        // A new core query keeps the path, collection group, order list and the k and l values,
        // and takes the extended filter list and a limit of 10.
        com.google.firebase.firestore.core.Query limitedQuery = new com.google.firebase.firestore.core.Query(queryData.path, queryData.collectionGroup, filters, queryData.c_4, 10L, 1,
                queryData.k, queryData.l);
        // The listener is attached on the main thread because it changes the progress view and the
        // adapter.
        Task<QuerySnapshot> task = new Query(limitedQuery, query.b).b();
        task.addOnSuccessListener(
                TaskExecutors.MAIN_THREAD,
                new UpdatesLoadedListener(host)
        );
    }
}
