/*
 * Caches the views of one detailed post row for a RecyclerView adapter, looking each one up by id
 * once in the constructor. The row has separate download and share controls for the video post and
 * the image post, and both download controls are Lottie animation views. This constructor never
 * sets requestManager, so it stays null until binding code assigns it.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.RequestManager;
import com.gowtham.thalapathyapp.R;

public class DetailedPostViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public FrameLayout mediaContainer;
    public ImageView thumbnail, volumeControl, videoPostShare, imagePostShare, imagePost;
    public LottieAnimationView imageVideoDownload, imagePostDownload;
    public ProgressBar progressBar;
    public RequestManager requestManager;

    public DetailedPostViewHolder(@NonNull View itemView) {
        super(itemView);
        // rootView refers to the same view as the inherited itemView.
        rootView = itemView;
        mediaContainer = itemView.findViewById(R.id.media_container);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        progressBar = itemView.findViewById(R.id.progressBar);
        volumeControl = itemView.findViewById(R.id.volume_control);
        imageVideoDownload = itemView.findViewById(R.id.image_video_download);
        imagePostDownload = itemView.findViewById(R.id.image_post_download);
        videoPostShare = itemView.findViewById(R.id.video_post_share);
        imagePostShare = itemView.findViewById(R.id.image_post_share);
        imagePost = itemView.findViewById(R.id.image_post);

    }

}
