/*
 * When scrolling of a VideosRecyclerView settles, it re-shows the download button and calls
 * playVideo with whether the list has reached its bottom edge; drag and settle states are ignored.
 */
package app.video.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gowtham.thalapathyapp.views.VideosRecyclerView;

public class VideosScrollListener extends RecyclerView.OnScrollListener {
    public final VideosRecyclerView recyclerView;

    public VideosScrollListener(VideosRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ImageView buttonImageView = recyclerView.downloadButton;
            if (buttonImageView != null) buttonImageView.setVisibility(View.VISIBLE);
            // False here means nothing lies further down, as after a fling to the last row, so
            // playVideo gets true.
            if (!view.canScrollVertically(1)) {
                recyclerView.playVideo(true);
            } else {
                recyclerView.playVideo(false);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
}
