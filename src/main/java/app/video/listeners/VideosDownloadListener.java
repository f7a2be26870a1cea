/*
 * Handles a download tap on a row of the Videos list. It stores the tapped position as
 * downloadIndex on the shared VideosRecyclerView and then calls its downloadVideo, unless storage
 * permission is still missing below Oreo.
 */
package app.video.listeners;

import android.view.View;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.views.VideosRecyclerView;

public final class VideosDownloadListener implements View.OnClickListener {
    public final VideosRecyclerView recyclerView;
    /**
     * The row position is fixed at construction, so the listener must be rebuilt whenever its row
     * is bound to another item.
     */
    public final int position;

    public VideosDownloadListener(VideosRecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Set before the permission check; below Oreo without storage permission, downloadVideo is
        // not called and the flag stays true.
        recyclerView.isDownloaded = true;
        recyclerView.downloadIndex = position;
        if (AppUtils.isBelowOreo() && !AppUtils.checkStoragePermission(recyclerView.activity)) return;
        recyclerView.downloadVideo();
    }
}
