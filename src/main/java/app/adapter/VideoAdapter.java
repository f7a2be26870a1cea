package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import d.c.a.h_2;
import app.ui.MediaViewHolder;

import java.util.ArrayList;

/**
 * items must be assigned before the adapter is attached, since getItemCount reads it without a
 * null check.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public h_2 glide;

    public ArrayList<ModelMediaObject> items;

    public VideoAdapter(h_2 glide) {
        this.glide = glide;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_videos, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ModelMediaObject item = items.get(position);
        ((MediaViewHolder) holder).requestManager = glide;
        ((MediaViewHolder) holder).rootView.setTag(holder);

        ((MediaViewHolder) holder).requestManager
                .o(item.getThumbnailUrl())
                .x(((MediaViewHolder) holder).thumbnail);

    }
}
