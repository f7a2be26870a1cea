/*
 * Customises a Material BottomSheetBehavior for a view inside a CoordinatorLayout. Five of the six
 * overrides pass their arguments straight to the superclass and return its result. The exception,
 * x, never calls super: it resets the inherited fields A and B to 0 and false, then returns true
 * only when the offered axes include SCROLL_AXIS_VERTICAL.
 */
package com.gowtham.thalapathyapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CustomBottomSheet <V extends View> extends BottomSheetBehavior<V> {

    public CustomBottomSheet() {
    }

    /**
     * CoordinatorLayout calls this two-argument constructor by reflection when the behavior is
     * named in a layout's layout_behavior attribute.
     */
    public CustomBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean A(CoordinatorLayout parent, V child, MotionEvent event) {
        return super.A(parent, child, event);
    }

    @Override
    public boolean j(CoordinatorLayout parent, V child, MotionEvent event) {
        return super.j(parent, child, event);
    }

    @Override
    public boolean n(CoordinatorLayout coordinatorLayout, V v, View target, float velocityX, float velocityY) {
        return super.n(coordinatorLayout, v, target, velocityX, velocityY);
    }

    @Override
    public void p(CoordinatorLayout coordinatorLayout, V v, View target, int dx, int dy, int[] consumed, int type) {
        super.p(coordinatorLayout, v, target, dx, dy, consumed, type);
    }

    @Override
    public boolean x(CoordinatorLayout coordinatorLayout,
                     V child,
                     View directTargetChild,
                     View target,
                     int axes,
                     int type) {
        // The reset happens on every call, even when the result is false; for axes
        // SCROLL_AXIS_HORIZONTAL (1), 1 & 2 is 0, so it returns false.
        this.A = 0;
        this.B = false;
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void z(CoordinatorLayout coordinatorLayout, V v, View target, int type) {
        super.z(coordinatorLayout, v, target, type);
    }
}
