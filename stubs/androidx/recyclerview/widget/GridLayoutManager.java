package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx GridLayoutManager: the items go in rows of spanCount equal columns.
 */
public class GridLayoutManager extends LinearLayoutManager {

    private final int spans;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // Unlike androidx, which throws IllegalArgumentException for a span count below 1, this
        // stub stores it unchecked.
        spans = spanCount;
    }

    @Override
    int spanCount() {
        return spans;
    }
}
