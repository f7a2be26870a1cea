package app.video.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gowtham.thalapathyapp.views.VideosRecyclerView;

public class VideosAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final VideosRecyclerView recyclerView;

    public VideosAttachListener(VideosRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) { }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        View containerView = recyclerView.containerView;
        // Only the row holding the tracked container matters; any other row detaching leaves the
        // player alone.
        if (containerView != null && containerView.equals(view)) {
            // the playing item scrolled away: detach the player and show the thumbnail again
            try {
                // The flag guard keeps the player from being removed twice; playingPosition -1 marks
                // that no row holds it. Exceptions below are printed, not rethrown.
                if (recyclerView.playerAttached) {
                    recyclerView.removePlayerFromParent(recyclerView.playerView);
                    recyclerView.playingPosition = -1;
                    recyclerView.playerView.setVisibility(View.INVISIBLE);
                    recyclerView.downloadButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
