/*
 * In androidx this listener list is private and is filled through addOnPageChangeListener; this
 * stub has no such method and exposes the field directly.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for androidx ViewPager: a ViewGroup that keeps the
 * pages of its PagerAdapter within the offscreen limit of the current one, lays them side by side one
 * page wide and scrolls to the current page. setCurrentItem and a horizontal swipe change the page and
 * tell the listeners in mOnPageChangeListeners.
 */
public class ViewPager extends ViewGroup {

    /** The page change listeners; null until the app creates the list. */
    public List<OnPageChangeListener> mOnPageChangeListeners;

    private PagerAdapter adapter;
    /** Page keys from instantiateItem, by position. */
    private final TreeMap<Integer, Object> pages = new TreeMap<>();
    private int current;
    private int offscreenLimit = 1;
    private final int touchSlop;
    private boolean dragging;
    private float downX, downY, lastX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            for (Map.Entry<Integer, Object> page : pages.entrySet()) {
                adapter.destroyItem(this, page.getKey(), page.getValue());
            }
        }
        pages.clear();
        adapter = newAdapter;
        current = 0;
        scrollTo(0, 0);
        if (adapter != null) populate();
        requestLayout();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        if (adapter != null) populate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) return;
        current = item;
        populate();
        // Jumps straight to the page; once the pager has been laid out, androidx smooth-scrolls
        // here instead, reporting settling state and intermediate scroll offsets along the way.
        scrollTo(item * pageWidth(), 0);
        for (OnPageChangeListener l : listeners()) l.onPageSelected(item);
        for (OnPageChangeListener l : listeners()) l.onPageScrolled(item, 0f, 0);
    }

    /** Keeps the pages within the offscreen limit of the current one, and only those. */
    private void populate() {
        int count = adapter.getCount();
        int from = Math.max(0, current - offscreenLimit), to = Math.min(count - 1, current + offscreenLimit);
        for (Iterator<Map.Entry<Integer, Object>> it = pages.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> page = it.next();
            if (page.getKey() < from || page.getKey() > to) {
                it.remove();
                adapter.destroyItem(this, page.getKey(), page.getValue());
            }
        }
        for (int position = from; position <= to; position++) {
            if (!pages.containsKey(position)) pages.put(position, adapter.instantiateItem(this, position));
        }
        requestLayout();
    }

    private List<OnPageChangeListener> listeners() {
        return mOnPageChangeListeners == null ? new ArrayList<>() : new ArrayList<>(mOnPageChangeListeners);
    }

    private int pageWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private int positionOf(View child) {
        if (adapter == null) return -1;
        for (Map.Entry<Integer, Object> page : pages.entrySet()) {
            if (adapter.isViewFromObject(child, page.getValue())) return page.getKey();
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int w = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int h = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position < 0 || child.getVisibility() == GONE) continue;
            int left = getPaddingLeft() + position * w;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (!dragging) scrollTo(current * w, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        trackTouch(e);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (adapter == null || adapter.getCount() == 0) return false;
        trackTouch(e);
        return true;
    }

    /** A horizontal drag moves the pages with the finger; on release the nearest page is selected. */
    private void trackTouch(MotionEvent e) {
        float x = e.getX();
        int w = pageWidth();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && adapter != null && Math.abs(x - downX) > touchSlop
                        && Math.abs(x - downX) > Math.abs(e.getY() - downY)) {
                    dragging = true;
                    lastX = x;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    for (OnPageChangeListener l : listeners()) l.onPageScrollStateChanged(1);
                }
                if (dragging && w > 0) {
                    int dx = (int) (lastX - x);
                    lastX -= dx;
                    int scroll = Math.max(0, Math.min(getScrollX() + dx, (adapter.getCount() - 1) * w));
                    scrollTo(scroll, 0);
                    for (OnPageChangeListener l : listeners()) {
                        l.onPageScrolled(scroll / w, (scroll % w) / (float) w, scroll % w);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The page is picked by the nearest scroll position only, and the pager jumps
                    // there; androidx also weighs fling velocity and drag distance, then
                    // smooth-scrolls while reporting state 2 (settling) before 0.
                    int target = w > 0 ? Math.round(getScrollX() / (float) w) : current;
                    if (target != current) {
                        current = target;
                        populate();
                        for (OnPageChangeListener l : listeners()) l.onPageSelected(target);
                    }
                    scrollTo(current * w, 0);
                    for (OnPageChangeListener l : listeners()) l.onPageScrolled(current, 0f, 0);
                    for (OnPageChangeListener l : listeners()) l.onPageScrollStateChanged(0);
                }
                break;
            default:
                break;
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
