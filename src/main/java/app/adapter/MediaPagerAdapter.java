/*
 * Supplies the pages of a ViewPager slider from a list of media items. Each page inflates a slider
 * layout, loads the item's thumbnail and gets a ShowVideoClickListener bound to its position.
 * Pages are plain views, added to the container when created and removed when destroyed.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import java.util.List;

public class MediaPagerAdapter extends PagerAdapter {
    public Context context;
    public List<ModelMediaObject> items;
    /**
     * titleView and imageView hold the views of the most recently created page only, since each
     * instantiateItem call overwrites them.
     */
    public TextView titleView;
    public ImageView imageView;

    public MediaPagerAdapter(Context context, List<ModelMediaObject> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Each page shows the item's thumbnail and opens its video when tapped. titleView stays
     * empty, as the items carry no title.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_slider, container, false);
        imageView = view.findViewById(R.id.image_slider);
        titleView = view.findViewById(R.id.text_slider);
        AppUtils.loadImage(context, imageView, items.get(position).getThumbnailUrl(), R.drawable.logo_no_image);
        view.setOnClickListener(new ShowVideoClickListener(this, position));
        // The page must be in the container before it is returned, because the returned view is
        // also the key that isViewFromObject compares against.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
