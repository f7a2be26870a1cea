/*
 * Handles a tap on an Updates image post's download button. It writes the row's position and marks
 * the media as an image on the shared UpdatesRecyclerView, then calls its downloadMedia, which
 * runs only when the storage permission check below Oreo does not stop the click.
 */
package app.video.listeners;

import android.view.View;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.views.UpdatesRecyclerView;

public final class UpdatesImageDownloadListener implements View.OnClickListener {
    public final UpdatesRecyclerView recyclerView;
    /**
     * The adapter position is fixed when the listener is built and is copied into downloadIndex on
     * every click.
     */
    public final int position;

    public UpdatesImageDownloadListener(UpdatesRecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // All three fields are written before the permission check, so they still describe this
        // item if the click stops early.
        recyclerView.isDownloaded = true;
        recyclerView.isImage = true;
        recyclerView.downloadIndex = position;
        if (AppUtils.isBelowOreo() && !AppUtils.checkStoragePermission(recyclerView.activity)) return;
        recyclerView.downloadMedia();
    }
}
