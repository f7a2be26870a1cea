package app.video.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gowtham.thalapathyapp.views.UpdatesRecyclerView;

public class UpdatesAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final UpdatesRecyclerView recyclerView;

    public UpdatesAttachListener(UpdatesRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) { }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        View containerView = recyclerView.containerView;
        // Only the row holding the tracked container matters; other rows detaching are ignored.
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
