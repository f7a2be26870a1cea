/*
 * Binds update posts to rows that show either a video area or a still image, chosen per item by
 * whether it has a video URL. The Glide RequestManager given to the constructor is handed to each
 * holder on bind and loads the item's thumbnail. items must be set before the list is laid out.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import com.bumptech.glide.RequestManager;
import app.ui.DetailedPostViewHolder;

import java.util.ArrayList;

public class UpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RequestManager glide;

    public ArrayList<ModelMediaObject> items;

    public UpdateAdapter(RequestManager glide) {
        this.glide = glide;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailedPostViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_updates, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each bind gives the holder the shared RequestManager and tags its root view with the
        // holder itself, so the holder can be reached from the view.
        final ModelMediaObject item = items.get(position);
        ((DetailedPostViewHolder) holder).requestManager = glide;
        ((DetailedPostViewHolder) holder).rootView.setTag(holder);

        // A non-empty video URL shows the media container with the video download and share
        // buttons and hides the image controls. An empty one does the reverse and also loads the
        // thumbnail into the full-size image. Every visibility is set in both branches because
        // recycled holders keep the state of their last item.
        if(item.getVideoUrl().length()>0){
            ((DetailedPostViewHolder) holder).mediaContainer.setVisibility(View.VISIBLE);
            ((DetailedPostViewHolder) holder).imageVideoDownload.setVisibility(View.VISIBLE);
            ((DetailedPostViewHolder) holder).videoPostShare.setVisibility(View.VISIBLE);
            ((DetailedPostViewHolder) holder).imagePostDownload.setVisibility(View.GONE);
            ((DetailedPostViewHolder) holder).imagePostShare.setVisibility(View.GONE);
            ((DetailedPostViewHolder) holder).imagePost.setVisibility(View.GONE);
        }else{
            ((DetailedPostViewHolder) holder).imagePost.setVisibility(View.VISIBLE);
            ((DetailedPostViewHolder) holder).imagePostDownload.setVisibility(View.VISIBLE);
            ((DetailedPostViewHolder) holder).imagePostShare.setVisibility(View.VISIBLE);
            ((DetailedPostViewHolder) holder).imageVideoDownload.setVisibility(View.GONE);
            ((DetailedPostViewHolder) holder).videoPostShare.setVisibility(View.GONE);
            ((DetailedPostViewHolder) holder).mediaContainer.setVisibility(View.GONE);
            ((DetailedPostViewHolder) holder).requestManager
                    .load(item.getThumbnailUrl())
                    .into(((DetailedPostViewHolder) holder).imagePost);

        }
        ((DetailedPostViewHolder) holder).requestManager
                .load(item.getThumbnailUrl())
                .into(((DetailedPostViewHolder) holder).thumbnail);
    }
}
