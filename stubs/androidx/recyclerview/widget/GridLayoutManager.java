package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx GridLayoutManager: the items go in rows of spanCount equal columns.
 */
public class GridLayoutManager extends LinearLayoutManager {

    private final int spans;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        spans = spanCount;
    }

    @Override
    int spanCount() {
        return spans;
    }
}
