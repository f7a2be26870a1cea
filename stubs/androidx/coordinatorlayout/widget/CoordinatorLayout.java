package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx CoordinatorLayout (shrunk names as the app calls them): a FrameLayout whose
 * children from XML get {@link f_2} layout params carrying the behavior named by app:layout_behavior.
 * Behaviors place their child after each layout and see the touch events.
 */
public class CoordinatorLayout extends FrameLayout {
    private View touchChild;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new f_2(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            c_2 behavior = behaviorOf(getChildAt(i));
            if (behavior != null) {
                // Behaviors run after the normal FrameLayout pass and cannot replace it, whereas
                // androidx lets onLayoutChild return true to take over laying out that child.
                behavior.onLayoutChild(this, getChildAt(i));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dispatchToBehaviors(ev, true) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return dispatchToBehaviors(ev, false) || super.onTouchEvent(ev);
    }

    /** Gives the event to the behaviors, front child first; the one that takes a gesture keeps it. */
    @SuppressWarnings("unchecked")
    private boolean dispatchToBehaviors(MotionEvent ev, boolean intercept) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchChild = null;
        }
        boolean handled = false;
        for (int i = getChildCount() - 1; i >= 0 && !handled; i--) {
            View child = getChildAt(i);
            c_2 behavior = behaviorOf(child);
            if (behavior != null && (touchChild == null || touchChild == child)) {
                handled = intercept ? behavior.j(this, child, ev) : behavior.A(this, child, ev);
                if (handled) {
                    touchChild = child;
                }
            }
        }
        return handled;
    }

    private static c_2 behaviorOf(View child) {
        return child.getLayoutParams() instanceof f_2 ? ((f_2) child.getLayoutParams()).a_4 : null;
    }

    /** LayoutParams; a_4 is the behavior. */
    public static class f_2 extends FrameLayout.LayoutParams {
        public c_2 a_4;

        private f_2(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name.substring(name.indexOf(':') + 1).equals("layout_behavior")) {
                    a_4 = newBehavior(context, attrs, attrs.getAttributeValue(i));
                }
            }
        }

        private static c_2 newBehavior(Context context, AttributeSet attrs, String name) {
            // A name with no dot is used as written, whereas androidx puts the CoordinatorLayout
            // package in front of it.
            String className = name.startsWith(".") ? context.getPackageName() + name : name;
            try {
                return (c_2) Class.forName(className, false, context.getClassLoader())
                        .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot create behavior " + className, e);
            }
        }
    }

    /** Behavior: the callbacks a behavior may take over; by default it takes nothing. */
    public abstract static class c_2<V extends View> {

        public c_2() {
        }

        public c_2(Context context, AttributeSet attrs) {
        }

        /** Called after each layout of the parent, to place the child. */
        public void onLayoutChild(CoordinatorLayout parent, V child) {
        }

        /** onTouchEvent. */
        public boolean A(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        /** onInterceptTouchEvent. */
        public boolean j(CoordinatorLayout parent, V child, MotionEvent ev) {
            return false;
        }

        /** onNestedPreFling. */
        public boolean n(CoordinatorLayout parent, V child, View target, float velocityX, float velocityY) {
            // The nested-scroll callbacks n, p, x and z are never called in this stub, unlike
            // androidx CoordinatorLayout, which routes nested scrolling from its descendants to
            // the behaviors.
            return false;
        }

        /** onNestedPreScroll. */
        public void p(CoordinatorLayout parent, V child, View target, int dx, int dy, int[] consumed, int type) {
        }

        /** onStartNestedScroll. */
        public boolean x(CoordinatorLayout parent, V child, View directTargetChild, View target, int axes, int type) {
            return false;
        }

        /** onStopNestedScroll. */
        public void z(CoordinatorLayout parent, V child, View target, int type) {
        }
    }
}
