/*
 * Handles a share tap in the Videos list. It clears isDownloaded on the shared VideosRecyclerView,
 * then shares through AppUtils.shareVideo, handing over the list's downloadButton.
 */
package app.video.listeners;

import android.view.View;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.views.VideosRecyclerView;

public final class VideosShareListener implements View.OnClickListener {
    public final VideosRecyclerView recyclerView;

    public VideosShareListener(VideosRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(View view) {
        // The flag is written before the permission gate, so it is false even when the click
        // returns early.
        recyclerView.isDownloaded = false;
        // Below Oreo, sharing waits on storage permission; Oreo and newer skip the check and share
        // at once.
        if (AppUtils.isBelowOreo() && !AppUtils.checkStoragePermission(recyclerView.activity)) return;
        AppUtils.shareVideo(recyclerView.activity, recyclerView.downloadButton);
    }
}
