package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx LinearLayoutManager: makes its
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

    /**
     * The argument is ignored and the list stays vertical; androidx switches orientation and
     * throws IllegalArgumentException for values other than HORIZONTAL or VERTICAL.
     */
    public void setOrientation(int orientation) {
    }

    /** -1 if none */
    public int findFirstVisibleItemPosition() {
        return owner == null ? -1 : owner.findVisible(false, false);
    }

    /** -1 if none */
    public int findLastVisibleItemPosition() {
        return owner == null ? -1 : owner.findVisible(true, false);
    }

    /** -1 if none */
    public int findLastCompletelyVisibleItemPosition() {
        return owner == null ? -1 : owner.findVisible(true, true);
    }
}
