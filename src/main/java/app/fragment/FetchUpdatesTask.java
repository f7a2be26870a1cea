package app.fragment;

import d.d.c.u.d0.d0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the next page of updates, older than the last loaded one, and hands
 * the result to an {@link UpdatesLoadedListener}.
 */
public final class FetchUpdatesTask implements Runnable {
    /**
     * host gives access to the fragment whose lastLoadTime bounds the next page and whose list
     * receives it.
     */
    public final UpdatesScrollListener host;

    public FetchUpdatesTask(UpdatesScrollListener host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Newest first, so a page limited to times below lastLoadTime continues right after the
        // items already loaded.
        d.d.c.u.u query = host.fragment.firestore.a("updates")
                .d("time", d.d.c.u.u.a.DESCENDING);
        // Read once, so the bound is the one set by the last completed load when this task runs.
        Long lastLoadTime = host.fragment.lastLoadTime;

        // Build a "time < lastLoadTime" filter and check it against the query's filters and ordering
        d.d.c.u.h_2 timePath = d.d.c.u.h_2.a("time");
        d.d.c.u.d0.l_2.a lessThan = d.d.c.u.d0.l_2.a.LESS_THAN;
        d.d.c.u.d0.l_2.a arrayContains = d.d.c.u.d0.l_2.a.ARRAY_CONTAINS;
        d.d.c.u.d0.l_2.a arrayContainsAny = d.d.c.u.d0.l_2.a.ARRAY_CONTAINS_ANY;
        d.d.c.u.d0.l_2.a inOperator = d.d.c.u.d0.l_2.a.IN;
        d.d.c.u.d0.l_2.a notIn = d.d.c.u.d0.l_2.a.NOT_IN;
        d.d.a.d.a.O(timePath, "Provided field path must not be null.");
        d.d.a.d.a.O(lessThan, "Provided op must not be null.");
        d.d.d.a.s value = timePath.b.w()
                ? query.e(lastLoadTime)
                : query.b.f.c(lastLoadTime, false);
        d.d.c.u.d0.k_2 filter = d.d.c.u.d0.k_2.c(timePath.b, lessThan, value);
        d.d.c.u.d0.l_2.a operator = filter.a_4;
        // When filter.d() holds, the new filter must share the field of any existing such filter,
        // and the first orderBy field is checked against it.
        if (filter.d()) {
            d.d.c.u.f0.j_2 existingField = query.a_4.g();
            d.d.c.u.f0.j_2 filterField = filter.c;
            if (existingField != null && !existingField.equals(filterField)) {
                throw new IllegalArgumentException(String.format(
                        "All where filters other than whereEqualTo() must be on the same field. But you have filters on '%s' and '%s'",
                        existingField.h(), filterField.h()));
            }
            d.d.c.u.f0.j_2 firstOrderByField = query.a_4.c();
            if (firstOrderByField != null) {
                query.g(firstOrderByField, filterField);
            }
        }

        d0 queryData = query.a_4;
        d.d.c.u.d0.l_2.a notEqual = d.d.c.u.d0.l_2.a.NOT_EQUAL;
        List<d.d.c.u.d0.l_2.a> conflictingOperators;
        // The cases follow the operator enum's declaration order, so reordering its constants
        // changes which operators count as conflicting.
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

        d.d.c.u.d0.l_2.a conflict = null;
        // Only filters of type k_2 are compared, and the first conflicting one found is the one
        // reported.
        for (d.d.c.u.d0.l_2 existing : queryData.f) {
            if (existing instanceof d.d.c.u.d0.k_2) {
                d.d.c.u.d0.l_2.a existingOperator = ((d.d.c.u.d0.k_2) existing).a_4;
                if (conflictingOperators.contains(existingOperator)) {
                    conflict = existingOperator;
                    break;
                }
            }
        }
        if (conflict != null) {
            // A repeated operator gets its own message, separate from a clash between two
            // different operators.
            if (conflict == operator) {
                throw new IllegalArgumentException(
                        "Invalid Query. You cannot use more than one '" + operator.r + "' filter.");
            }
            throw new IllegalArgumentException(
                    "Invalid Query. You cannot use '" + operator.r + "' filters with '" + conflict.r + "' filters.");
        }

        // These checks run after the operator conflict check, so an operator clash is reported
        // first.
        d.d.c.u.i0.a.c(!queryData.i(), "No filter is allowed for document query");
        d.d.c.u.f0.j_2 newInequalityField = null;
        if (filter.d()) {
            newInequalityField = filter.c;
        }
        d.d.c.u.f0.a inequalityField = queryData.g();
        d.d.c.u.i0.a.c(inequalityField == null || newInequalityField == null
                        || inequalityField.equals(newInequalityField),
                "Query must only have one inequality field");
        d.d.c.u.i0.a.c(queryData.c_4.isEmpty() || newInequalityField == null
                        || queryData.c_4.get(0).b.equals(newInequalityField),
                "First orderBy must match inequality field");

        // Add the filter, limit the query to 10 results and load them
        ArrayList<d.d.c.u.d0.l_2> filters = new ArrayList<>(queryData.f);
        filters.add(filter);
        // 10L is the page size; apart from the added filter and the limit, the other arguments are
        // taken unchanged from queryData.
        d0 limitedQuery = new d0(queryData.g, queryData.h, filters, queryData.c_4, 10L, 1,
                queryData.k, queryData.l);
        d.d.a.c.l.h_2<d.d.c.u.w> task = new d.d.c.u.u(limitedQuery, query.b).b();
        // UpdatesLoadedListener receives the loaded page.
        task.h(
                d.d.a.c.l.j_2.a,
                new UpdatesLoadedListener(host)
        );
    }
}
