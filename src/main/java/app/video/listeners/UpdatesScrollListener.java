/*
 * Reacts when scrolling of an UpdatesRecyclerView comes to rest: it re-shows the download button
 * and calls playVideo, telling it whether the list has reached its bottom edge; drag and settle
 * states are ignored.
 */
package app.video.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gowtham.thalapathyapp.views.UpdatesRecyclerView;

public class UpdatesScrollListener extends RecyclerView.OnScrollListener {
    public final UpdatesRecyclerView recyclerView;

    public UpdatesScrollListener(UpdatesRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ImageView buttonImageView = recyclerView.downloadButton;
            if (buttonImageView != null) buttonImageView.setVisibility(View.VISIBLE);
            // canScrollVertically(1) is false only when nothing lies further down, such as after a
            // fling to the last row.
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
