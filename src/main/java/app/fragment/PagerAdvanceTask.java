package app.fragment;

/**
 * This class is used by {@link app.fragment.UpdatesFragment.SliderTask} to move
 * the slider's {@link androidx.viewpager.widget.ViewPager} to its next page.
 */
public final class PagerAdvanceTask implements Runnable {
    public final UpdatesFragment.SliderTask host;

    public PagerAdvanceTask(UpdatesFragment.SliderTask host) {
        this.host = host;
    }

    @Override
    public final void run() {
        /*
         * Advance the viewPager to its next page,
         * wrapping around after the fourth one
         */
        if (host.fragment.viewPager.getCurrentItem() == 0) {
            host.fragment.viewPager.setCurrentItem(1);
        } else if (host.fragment.viewPager.getCurrentItem() == 1) {
            host.fragment.viewPager.setCurrentItem(2);
        } else if (host.fragment.viewPager.getCurrentItem() == 2) {
            host.fragment.viewPager.setCurrentItem(3);
        } else {
            host.fragment.viewPager.setCurrentItem(0);
        }
    }
}
