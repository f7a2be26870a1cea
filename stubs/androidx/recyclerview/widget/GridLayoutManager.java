package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx GridLayoutManager: the items go in rows of spanCount equal columns.
 */
public class GridLayoutManager extends LinearLayoutManager {

    private final int spans;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        if (spanCount < 1) throw new IllegalArgumentException("spanCount must be 1 or more: " + spanCount);
        spans = spanCount;
    }

    @Override
    int spanCount() {
        return spans;
    }
}
