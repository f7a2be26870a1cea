/*
 * Binds a list of image URLs to the rows of a RecyclerView, one image per row. The caller fills
 * the public urls list and notifies the adapter. Each bound row loads its URL into its ImageView
 * through AppUtils.loadImage, with a fallback drawable.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.R;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Starts empty, so the list shows nothing until URLs are added; getItemCount reads its size
     * directly.
     */
    public ArrayList<String> urls = new ArrayList<>();
    public LayoutInflater inflater;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.row_images, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder)holder;
        // A failed load or a bad position is only printed, so one broken URL does not stop the
        // list from binding.
        try {
            AppUtils.loadImage(activity, imageViewHolder.imageView,urls.get(position),R.drawable.logo_no_image);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public ImageAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview_widget);
        }
    }
}
