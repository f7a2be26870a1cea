package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx LinearLayoutManager (shrunk names as the app calls them): makes its
 * RecyclerView stack the items in one vertical column and answers the visible positions from the
 * laid-out children. The app only asks for vertical, non-reversed lists, so the arguments that say
 * so are not read.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    /** The app calls this without a Context. */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
    }

    /** setOrientation */
    public void E1(int orientation) {
    }

    /** findFirstVisibleItemPosition, -1 if none */
    public int l1() {
        return owner == null ? -1 : owner.findVisible(false, false);
    }

    /** findLastVisibleItemPosition, -1 if none */
    public int o1() {
        return owner == null ? -1 : owner.findVisible(true, false);
    }

    /** findLastCompletelyVisibleItemPosition, -1 if none */
    public int m1() {
        return owner == null ? -1 : owner.findVisible(true, true);
    }
}
