/*
 * Unlike androidx, where ViewPager2 is a final ViewGroup that shows its pages through an internal
 * RecyclerView, this stub is a FrameLayout that can be subclassed and adds the page views to
 * itself.
 */
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx ViewPager2: full-size pages side by side,
 * built from the adapter's holders for the current item and the offscreen limit around it (built pages
 * are kept). Scrolls to the current item, runs the page transformer on every built page, tells the
 * registered callbacks of each new item, and follows a horizontal swipe to the next or previous page.
 */
public class ViewPager2 extends FrameLayout {

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }

    public interface PageTransformer {
        /** position is the page's offset from the centre in page widths. */
        void transformPage(View page, float position);
    }

    /** The callbacks told of page changes. */
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private RecyclerView.Adapter adapter;
    private final ArrayList<View> pages = new ArrayList<>();
    private int current;
    private int offscreenLimit = 1;
    private PageTransformer transformer;
    private float downX, downY;
    private int downScroll;
    private boolean dragging;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOffscreenPageLimit(int limit) {
        // Any value below 1 becomes 1 here; androidx throws IllegalArgumentException for 0 or for
        // values below -1, and treats -1 (OFFSCREEN_PAGE_LIMIT_DEFAULT) as no offscreen limit.
        offscreenLimit = Math.max(1, limit);
        buildPages();
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(RecyclerView.Adapter adapter) {
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        current = 0;
        for (int p = 0; adapter != null && p < adapter.getItemCount(); p++) {
            pages.add(null);
        }
        buildPages();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void setPageTransformer(PageTransformer transformer) {
        this.transformer = transformer;
        transformPages();
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Goes to the item, kept within the pages, as a smooth scroll does: the transformer sees each frame, the
     * distance left halving down to none (the app's parallax layers that skip position 0 come back in place
     * only through these frames). The callbacks hear of the item when it differs from the current one.
     */
    public void setCurrentItem(int item) {
        int target = Math.max(0, Math.min(item, pages.size() - 1));
        boolean changed = target != current;
        current = target;
        buildPages();
        int to = current * getWidth();
        for (int left = to - getScrollX(); left != 0; left /= 2) {
            scrollTo(to - left / 2, 0);
            transformPages();
        }
        transformPages();
        if (changed) {
            for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
                callback.onPageSelected(current);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void buildPages() {
        for (int p = Math.max(0, current - offscreenLimit); p < pages.size() && p <= current + offscreenLimit; p++) {
            if (pages.get(p) == null) {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                pages.set(p, holder.itemView);
                addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                adapter.onBindViewHolder(holder, p);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int p = 0; p < pages.size(); p++) {
            if (pages.get(p) != null) {
                pages.get(p).layout(p * width, 0, (p + 1) * width, bottom - top);
            }
        }
        if (!dragging) {
            scrollTo(current * width, 0);
        }
        transformPages();
    }

    private void transformPages() {
        if (transformer == null || getWidth() == 0) {
            return;
        }
        for (int p = 0; p < pages.size(); p++) {
            if (pages.get(p) != null) {
                transformer.transformPage(pages.get(p), (p * getWidth() - getScrollX()) / (float) getWidth());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    /** Follows the finger while dragging; on release moves one page when dragged past a quarter width. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!track(ev) && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        float dx = ev.getX() - downX;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int max = Math.max(0, (pages.size() - 1) * getWidth());
            scrollTo(Math.max(0, Math.min(max, Math.round(downScroll - dx))), 0);
            transformPages();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // The page is chosen here by drag distance only; androidx snaps with a
            // PagerSnapHelper, which also weighs fling velocity.
            setCurrentItem(current + (dx < -getWidth() / 4f ? 1 : dx > getWidth() / 4f ? -1 : 0));
        }
        return true;
    }

    /** Notes the press and reports whether a horizontal drag past the touch slop is under way. */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downScroll = getScrollX();
            dragging = false;
        } else if (!dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            dragging = dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(ev.getY() - downY);
        }
        return dragging;
    }
}
