/*
 * Handles a tap on an Updates video post's share button. It clears isDownloaded on the shared
 * UpdatesRecyclerView and passes the list's downloadButton to AppUtils.shareVideo once the storage
 * permission gate below Oreo lets the click through.
 */
package app.video.listeners;

import android.view.View;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.views.UpdatesRecyclerView;

public final class UpdatesVideoShareListener implements View.OnClickListener {
    public final UpdatesRecyclerView recyclerView;

    public UpdatesVideoShareListener(UpdatesRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(View view) {
        // Cleared before the check; on Oreo and newer no storage permission is asked for, so
        // sharing runs straight away.
        recyclerView.isDownloaded = false;
        if (AppUtils.isBelowOreo() && !AppUtils.checkStoragePermission(recyclerView.activity)) return;
        AppUtils.shareVideo(recyclerView.activity, recyclerView.downloadButton);
    }
}
