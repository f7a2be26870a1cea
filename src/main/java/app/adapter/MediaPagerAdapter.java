package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.gowtham.thalapathyapp.models.ModelMediaObject;

import java.util.List;

public class MediaPagerAdapter extends PagerAdapter {
    public Context context;
    public List<ModelMediaObject> items;
    public TextView titleView;
    public ImageView imageView;

    /**
     * items is kept by reference, so changes the caller makes to that list show up in getCount.
     */
    public MediaPagerAdapter(Context context, List<ModelMediaObject> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

}
