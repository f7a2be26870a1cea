package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx PagerAdapter (shrunk names as the app calls them). A subclass that shows pages
 * must override instantiateItem, isViewFromObject and destroyItem; they are not abstract here because
 * the app's adapter need not declare them.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    /** getCount */
    public int a() {
        return getCount();
    }

    /** Creates the page for position (adding its view to container) and returns its key. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException(getClass().getName() + " does not override instantiateItem");
    }

    /** Whether view is the page view of the key returned by instantiateItem. */
    public boolean isViewFromObject(View view, Object object) {
        throw new UnsupportedOperationException(getClass().getName() + " does not override isViewFromObject");
    }

    /** Removes the page for position. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException(getClass().getName() + " does not override destroyItem");
    }
}
