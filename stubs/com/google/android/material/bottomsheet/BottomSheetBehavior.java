package com.google.android.material.bottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;

/**
 * Stand-in for material BottomSheetBehavior (shrunk names as the app calls them). The sheet sits at the
 * bottom of its CoordinatorLayout: collapsed shows only its top peek height, expanded shows all of it,
 * hidden shows nothing. Setting a state moves it there at once; a vertical drag on the sheet moves it
 * with the finger and settles at the nearest state. Callbacks hear of every move and state.
 * XML: app:behavior_peekHeight (default 64dp) and app:behavior_hideable (default false).
 */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.c_2<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    /** The state. */
    public int x = STATE_COLLAPSED;
    /** The callbacks. */
    public final ArrayList<d_2> G = new ArrayList<>();
    /** Last nested scroll dy, and whether a nested scroll happened (kept for subclasses). */
    public int A;
    public boolean B;

    private boolean hideable;
    private int peekHeight = -1;
    private V sheet;
    private CoordinatorLayout parent;
    private float downY, dragStartTop;
    private boolean touchInSheet, dragging;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = styled(context, attrs, "behavior_hideable");
        if (a != null) {
            hideable = a.getBoolean(0, false);
            a.recycle();
        }
        a = styled(context, attrs, "behavior_peekHeight");
        if (a != null) {
            peekHeight = a.getDimensionPixelSize(0, -1);
            a.recycle();
        }
    }

    private static TypedArray styled(Context context, AttributeSet attrs, String attrName) {
        int id = context.getResources().getIdentifier(attrName, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    /** BottomSheetCallback. */
    public abstract static class d_2 {
        /** onStateChanged. */
        public abstract void b(View bottomSheet, int newState);

        /** onSlide: 0 collapsed, 1 expanded, -1 hidden. */
        public abstract void a(View bottomSheet, float slideOffset);
    }

    /** setHideable; a hidden sheet that may no longer hide collapses. */
    public void I(boolean hideable) {
        this.hideable = hideable;
        if (!hideable && x == STATE_HIDDEN) {
            K(STATE_COLLAPSED);
        }
    }

    /** setState. Before the sheet is first laid out the state is only recorded. */
    public void K(int state) {
        if (state == x || (state == STATE_HIDDEN && !hideable)) {
            return;
        }
        if (sheet == null) {
            x = state;
        } else {
            // The sheet jumps straight to the new top and reports only the final state; material
            // animates the move and reports STATE_SETTLING on the way.
            moveTo(topFor(state));
            setStateInternal(state);
        }
    }

    @Override
    public void onLayoutChild(CoordinatorLayout parent, V child) {
        this.parent = parent;
        sheet = child;
        if (x != STATE_DRAGGING) {
            child.setTranslationY(topFor(x) - child.getTop());
        }
    }

    private float topFor(int state) {
        int height = parent.getHeight();
        int expanded = Math.max(0, height - sheet.getHeight());
        // Without app:behavior_peekHeight this stub always peeks 64dp; material's automatic peek
        // height uses 64dp only as a minimum and grows with the parent's proportions.
        int peek = peekHeight >= 0 ? peekHeight : Math.round(64 * parent.getResources().getDisplayMetrics().density);
        int collapsed = Math.max(expanded, height - peek);
        switch (state) {
            case STATE_EXPANDED:
                return expanded;
            case STATE_HIDDEN:
                return height;
            default:
                return collapsed;
        }
    }

    private void moveTo(float top) {
        sheet.setTranslationY(top - sheet.getTop());
        float collapsed = topFor(STATE_COLLAPSED), expanded = topFor(STATE_EXPANDED);
        float offset = top > collapsed || collapsed == expanded
                ? (collapsed - top) / Math.max(1, parent.getHeight() - collapsed)
                : (collapsed - top) / (collapsed - expanded);
        for (d_2 callback : new ArrayList<>(G)) {
            callback.a(sheet, offset);
        }
    }

    private void setStateInternal(int state) {
        if (x != state) {
            x = state;
            for (d_2 callback : new ArrayList<>(G)) {
                callback.b(sheet, state);
            }
        }
    }

    /** onInterceptTouchEvent: takes the gesture once a press on the sheet moves vertically past the touch slop. */
    @Override
    public boolean j(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            touchInSheet = sheet != null && x != STATE_HIDDEN && downY >= child.getTop() + child.getTranslationY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchInSheet && !dragging
                && Math.abs(ev.getY() - downY) > ViewConfiguration.get(parent.getContext()).getScaledTouchSlop()) {
            dragging = true;
            dragStartTop = child.getTop() + child.getTranslationY();
            setStateInternal(STATE_DRAGGING);
        }
        return dragging;
    }

    /** onTouchEvent: moves the sheet with the finger and settles it at the nearest state on release. */
    @Override
    public boolean A(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (!dragging) {
            j(parent, child, ev);
            return touchInSheet;
        }
        float top = Math.max(topFor(STATE_EXPANDED), Math.min(dragStartTop + ev.getY() - downY,
                topFor(hideable ? STATE_HIDDEN : STATE_COLLAPSED)));
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // The release settles by position alone; material also weighs the fling velocity, so a
            // quick flick there can carry the sheet past the nearest state.
            int nearest = STATE_EXPANDED;
            for (int state : new int[]{STATE_COLLAPSED, STATE_HIDDEN}) {
                if ((state != STATE_HIDDEN || hideable) && Math.abs(topFor(state) - top) < Math.abs(topFor(nearest) - top)) {
                    nearest = state;
                }
            }
            moveTo(topFor(nearest));
            setStateInternal(nearest);
        } else {
            moveTo(top);
        }
        return true;
    }
}
