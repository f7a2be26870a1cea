/*
 * Unlike androidx, no item view is ever recycled or returned to a pool: each adapter position
 * keeps its own holder while the adapter reports it, and every item is measured on each measure
 * pass, not only the ones on screen.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx RecyclerView: a ViewGroup that makes one
 * holder per adapter item, measures every item in a column or a grid (its layout manager's span count),
 * and keeps as children only the items that overlap the viewport, in position order, so child 0 is the
 * first visible item. It scrolls by scrollBy, a vertical touch drag and scrollToPosition, reports
 * scroll state (1 dragging, 0 idle) and deltas to its scroll listeners, adds and removes of children to its
 * attach listeners, and rebinds every item after notifyDataSetChanged.
 * Nothing here may be a field or nested type named c or d (subclasses name the packages c. and d.).
 */
public class RecyclerView extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private LayoutManager layout;
    private Adapter<?> adapter;
    private boolean dataChanged;
    /** One holder per adapter position. */
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    /** Per position, in content coordinates (origin at the padding corner, before scrolling). */
    private final ArrayList<Rect> slots = new ArrayList<>();   // item area with decoration and margins
    private final ArrayList<Rect> bounds = new ArrayList<>();  // the item view itself
    private final ArrayList<int[]> specs = new ArrayList<>();  // the item's width and height measure specs
    private int contentHeight;
    private int offset;
    private int pendingPosition = -1;
    private int firstShown = -1, lastShown = -1;

    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<OnChildAttachStateChangeListener> attachListeners = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();

    private int scrollState = SCROLL_STATE_IDLE;
    private final int touchSlop;
    private boolean dragging;
    private float downY, lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) layout.owner = null;
        layout = layoutManager;
        if (layout != null) layout.owner = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) adapter.mObservable.observers.remove(this);
        for (ViewHolder h : holders) h.mPosition = -1;
        holders.clear();
        slots.clear();
        bounds.clear();
        adapter = newAdapter;
        if (adapter != null) adapter.mObservable.observers.add(this);
        dataChanged = true;
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        attachListeners.add(listener);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    /** On the next layout, scrolls the least distance that shows the item. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    public ViewHolder getChildViewHolder(View child) {
        ViewHolder h = holderOf(child);
        if (h == null) throw new IllegalArgumentException("View " + child + " is not an item of " + this);
        return h;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? offset > 0 : offset < maxOffset();
    }

    /** Scrolls the content vertically (x is ignored: lists are vertical) and reports the move. */
    @Override
    public void scrollBy(int x, int y) {
        if (layout == null || adapter == null) return;
        int target = Math.max(0, Math.min(offset + y, maxOffset()));
        int dy = target - offset;
        if (dy == 0) return;
        offset = target;
        fill(false);
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, 0, dy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        trackTouch(e);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (layout == null) return false;
        trackTouch(e);
        return true;
    }

    private void trackTouch(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && layout != null && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    lastY = y;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    int dy = (int) (lastY - y);
                    lastY -= dy;
                    scrollBy(0, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // On release the list stops where the finger left it; androidx may fling on
                    // and report SCROLL_STATE_SETTLING (2) before going idle.
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            default:
                break;
        }
    }

    private void setScrollState(int newState) {
        if (newState == scrollState) return;
        scrollState = newState;
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, newState);
    }

    void onDataChanged() {
        dataChanged = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthSpec);
        int hMode = MeasureSpec.getMode(heightSpec), hSize = MeasureSpec.getSize(heightSpec);
        int padV = getPaddingTop() + getPaddingBottom();
        if (layout != null && adapter != null) {
            if (dataChanged) bindAll();
            measureItems(width, hMode == MeasureSpec.UNSPECIFIED ? -1 : hSize - padV, hMode);
        } else {
            contentHeight = 0;
        }
        int height = contentHeight + padV;
        if (hMode == MeasureSpec.EXACTLY) height = hSize;
        else if (hMode == MeasureSpec.AT_MOST) height = Math.min(height, hSize);
        setMeasuredDimension(width, Math.max(height, getSuggestedMinimumHeight()));
    }

    /** Makes holders up to the item count, drops the extra ones, binds each to its position. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bindAll() {
        Adapter a = adapter;
        int count = a.getItemCount();
        while (holders.size() > count) holders.remove(holders.size() - 1).mPosition = -1;
        while (holders.size() < count) {
            // The view type is always 0 here, since this stub's Adapter has no getItemViewType;
            // androidx asks for the type of each position and creates and reuses holders per type.
            ViewHolder h = a.onCreateViewHolder(this, 0);
            ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
            if (!checkLayoutParams(lp)) {
                h.itemView.setLayoutParams(lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp));
            }
            holders.add(h);
        }
        // Every position is rebound after each data change, visible or not; androidx binds only
        // the items it lays out or prefetches.
        for (int i = 0; i < count; i++) {
            holders.get(i).mPosition = i;
            a.onBindViewHolder(holders.get(i), i);
        }
        dataChanged = false;
    }

    /** Measures every item and places it in rows of spanCount equal columns, top to bottom. */
    private void measureItems(int width, int viewport, int hMode) {
        int spans = Math.max(1, layout.spanCount());
        int column = Math.max(0, width - getPaddingLeft() - getPaddingRight()) / spans;
        int columnSpec = MeasureSpec.makeMeasureSpec(column, MeasureSpec.EXACTLY);
        Rect decor = new Rect(), one = new Rect();
        int rowTop = 0, rowHeight = 0;
        slots.clear();
        bounds.clear();
        specs.clear();
        for (int i = 0; i < holders.size(); i++) {
            int col = i % spans;
            if (col == 0) {
                rowTop += rowHeight;
                rowHeight = 0;
            }
            View v = holders.get(i).itemView;
            MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
            decor.setEmpty();
            for (ItemDecoration deco : decorations) {
                one.setEmpty();
                deco.getItemOffsets(one, v, this, state);
                decor.left += one.left;
                decor.top += one.top;
                decor.right += one.right;
                decor.bottom += one.bottom;
            }
            int padH = decor.left + decor.right + lp.leftMargin + lp.rightMargin;
            int padV = decor.top + decor.bottom + lp.topMargin + lp.bottomMargin;
            int hs;
            if (lp.height >= 0) {
                hs = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.MATCH_PARENT && viewport >= 0) {
                hs = MeasureSpec.makeMeasureSpec(Math.max(0, viewport - padV),
                        hMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            } else {
                hs = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            int ws = getChildMeasureSpec(columnSpec, padH, lp.width);
            v.measure(ws, hs);
            specs.add(new int[]{ws, hs});
            int left = col * column;
            int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
            slots.add(new Rect(left, rowTop, left + w + padH, rowTop + h + padV));
            int vl = left + decor.left + lp.leftMargin, vt = rowTop + decor.top + lp.topMargin;
            bounds.add(new Rect(vl, vt, vl + w, vt + h));
            rowHeight = Math.max(rowHeight, h + padV);
        }
        contentHeight = rowTop + rowHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) return;
        int count = Math.min(holders.size(), slots.size());
        if (pendingPosition >= 0 && pendingPosition < count) {
            Rect s = slots.get(pendingPosition);
            int viewport = viewportHeight();
            if (s.top < offset || s.height() > viewport) offset = s.top;
            else if (s.bottom > offset + viewport) offset = s.bottom - viewport;
        }
        pendingPosition = -1;
        offset = Math.max(0, Math.min(offset, maxOffset()));
        int oldFirst = firstShown, oldLast = lastShown;
        fill(true);
        if (firstShown != oldFirst || lastShown != oldLast) {
            for (OnScrollListener l2 : new ArrayList<>(scrollListeners)) l2.onScrolled(this, 0, 0);
        }
    }

    /**
     * Makes the children exactly the items overlapping the viewport, in position order, lays them out
     * at the current offset and tells the attach listeners about views added and removed.
     */
    private void fill(boolean inLayout) {
        int count = Math.min(holders.size(), slots.size());
        int top = getPaddingTop() - offset, left = getPaddingLeft();
        int viewTop = getPaddingTop(), viewBottom = getHeight() - getPaddingBottom();
        int first = -1, last = -1;
        for (int i = 0; i < count; i++) {
            Rect s = slots.get(i);
            if (s.bottom + top > viewTop && s.top + top < viewBottom) {
                if (first < 0) first = i;
                last = i;
            }
        }
        List<View> removed = new ArrayList<>(), added = new ArrayList<>();
        for (int k = getChildCount() - 1; k >= 0; k--) {
            View v = getChildAt(k);
            ViewHolder h = holderOf(v);
            int p = h == null ? -1 : h.mPosition;
            if (first < 0 || p < first || p > last) {
                removeViewInLayout(v);
                removed.add(v);
            }
        }
        boolean resized = false;
        for (int i = first; first >= 0 && i <= last; i++) {
            View v = holders.get(i).itemView;
            if (getChildAt(i - first) != v) {
                addViewInLayout(v, i - first, v.getLayoutParams(), true);
                added.add(v);
            }
            Rect bd = bounds.get(i);
            if (!inLayout && v.isLayoutRequested()) {
                // scrolled in before it was ever laid out, or changed since: measured and placed now, as
                // the real list does; if its size changed, the next layout pass moves the items below it
                v.measure(specs.get(i)[0], specs.get(i)[1]);
                resized |= v.getMeasuredWidth() != bd.width() || v.getMeasuredHeight() != bd.height();
            }
            v.layout(left + bd.left, top + bd.top, left + bd.left + v.getMeasuredWidth(), top + bd.top + v.getMeasuredHeight());
        }
        firstShown = first;
        lastShown = last;
        if (!inLayout) {
            invalidate();
            if (resized) requestLayout();
        }
        for (View v : removed) {
            for (OnChildAttachStateChangeListener l : new ArrayList<>(attachListeners)) l.onChildViewDetachedFromWindow(v);
        }
        for (View v : added) {
            for (OnChildAttachStateChangeListener l : new ArrayList<>(attachListeners)) l.onChildViewAttachedToWindow(v);
        }
    }

    private ViewHolder holderOf(View v) {
        for (ViewHolder h : holders) {
            if (h.itemView == v) return h;
        }
        return null;
    }

    private int viewportHeight() {
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private int maxOffset() {
        return Math.max(0, contentHeight - viewportHeight());
    }

    /**
     * Position of the first (or last) child that is visible (or completely visible), -1 if none.
     * Children are the visible items in order, so the first one is child 0.
     */
    int findVisible(boolean lastOne, boolean completely) {
        int viewTop = getPaddingTop(), viewBottom = getHeight() - getPaddingBottom();
        int found = -1;
        for (int k = 0; k < getChildCount(); k++) {
            ViewHolder h = holderOf(getChildAt(k));
            if (h == null || h.mPosition < 0 || h.mPosition >= slots.size()) continue;
            Rect s = slots.get(h.mPosition);
            int st = s.top + viewTop - offset, sb = s.bottom + viewTop - offset;
            if (completely ? st >= viewTop && sb <= viewBottom : sb > viewTop && st < viewBottom) {
                found = h.mPosition;
                if (!lastOne) break;
            }
        }
        return found;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /** Base of LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
        RecyclerView owner;

        int spanCount() {
            return 1;
        }

        /** The adapter's item count. */
        public int getItemCount() {
            return owner == null || owner.adapter == null ? 0 : owner.adapter.getItemCount();
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /** Tells the lists showing this adapter to rebind. */
        final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    static class AdapterDataObservable {
        final List<RecyclerView> observers = new ArrayList<>();

        void notifyChanged() {
            for (RecyclerView rv : new ArrayList<>(observers)) rv.onDataChanged();
        }
    }

    public static class ViewHolder {
        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The item's position, -1 once the item is gone. */
        public int getAdapterPosition() {
            // Here the old position stays until the next measure rebinds; androidx returns -1
            // (NO_POSITION) from notifyDataSetChanged until the next layout.
            return mPosition;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    public abstract static class ItemDecoration {
        /** Space around the item, none by default. */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // Only offsets are read from decorations in this stub; androidx decorations can also
            // paint through onDraw and onDrawOver, which do not exist here.
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }
}
