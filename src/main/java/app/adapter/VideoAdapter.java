/*
 * Binds video items to rows that show only a thumbnail, loaded through the RequestManager passed
 * to the constructor. On every bind, each holder receives that manager and is stored as its root
 * view's tag. items must be assigned before the list asks for its count.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import com.bumptech.glide.RequestManager;
import app.ui.MediaViewHolder;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RequestManager glide;

    /**
     * Its size is the item count, so the list grows only when this list grows and the adapter is
     * notified.
     */
    public ArrayList<ModelMediaObject> items;

    public VideoAdapter(RequestManager glide) {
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
                .load(item.getThumbnailUrl())
                .into(((MediaViewHolder) holder).thumbnail);

    }
}
