/*
 * Holds one media row's views, each found once by id in the constructor so that binding code can
 * reuse them.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.RequestManager;

import com.gowtham.thalapathyapp.R;

public class MediaViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public ImageView thumbnail, volumeControl, imageDownload, imageShare;
    public ProgressBar progressBar;
    /**
     * Starts out null; nothing in this class assigns it.
     */
    public RequestManager requestManager;

    public MediaViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        FrameLayout mediaContainer = itemView.findViewById(R.id.media_container);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        progressBar = itemView.findViewById(R.id.progressBar);
        volumeControl = itemView.findViewById(R.id.volume_control);
        imageDownload = itemView.findViewById(R.id.image_download);
        imageShare = itemView.findViewById(R.id.image_share);
    }
}
