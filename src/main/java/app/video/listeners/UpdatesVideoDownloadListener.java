/*
 * Handles a tap on an Updates video post's download button. It runs the same steps as the image
 * download listener, except that it clears isImage, and it calls downloadMedia once the storage
 * permission gate passes.
 */
package app.video.listeners;

import android.view.View;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.views.UpdatesRecyclerView;

public final class UpdatesVideoDownloadListener implements View.OnClickListener {
    public final UpdatesRecyclerView recyclerView;
    public final int position;

    public UpdatesVideoDownloadListener(UpdatesRecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        recyclerView.isDownloaded = true;
        recyclerView.isImage = false;
        // The position is fixed when the listener is built, so it must be rebuilt whenever its row
        // is bound to another item.
        recyclerView.downloadIndex = position;
        // This is the same permission gate that every listener here uses. On Oreo and newer the
        // check is skipped, so downloadMedia always runs.
        if (AppUtils.isBelowOreo() && !AppUtils.checkStoragePermission(recyclerView.activity)) return;
        recyclerView.downloadMedia();
    }
}
