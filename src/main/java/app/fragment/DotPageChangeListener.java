/*
 * Keeps the slider's dot indicators in step with the selected page; only onPageSelected does any
 * work.
 */
package app.fragment;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.gowtham.thalapathyapp.R;

public class DotPageChangeListener implements ViewPager.OnPageChangeListener {

    public final UpdatesFragment fragment;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int position){
        // Every dot up to sliderPageCount is reset before the selected one is lit, so exactly one
        // shows as active. With three pages and position 1, dots 0 to 2 go inactive, then dot 1
        // turns active. sliderDots must hold at least sliderPageCount entries.
        for (int i = 0; i < this.fragment.sliderPageCount; i++) {
            this.fragment.sliderDots[i].setImageDrawable(
                    ContextCompat.getDrawable(this.fragment.activity, R.drawable.nonactive_dot));
        }
        this.fragment.sliderDots[position]
                .setImageDrawable(ContextCompat.getDrawable(this.fragment.activity, R.drawable.active_dot));
    }

    public DotPageChangeListener(UpdatesFragment fragment) {
        this.fragment = fragment;
    }
}
