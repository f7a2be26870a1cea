/*
 * instantiateItem and destroyItem are abstract here; in androidx they have defaults that throw
 * UnsupportedOperationException unless overridden.
 */
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx PagerAdapter.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    /** Creates the page for position (adding its view to container) and returns its key. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Whether view is the page view of the key returned by instantiateItem. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Removes the page for position. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
