/*
 * Handles a tap on an Updates image post's share button. It marks the shared UpdatesRecyclerView's
 * state as a share rather than a download, then passes the list's shareButton to
 * AppUtils.shareImage, unless storage permission is still missing below Oreo.
 */
package app.video.listeners;

import android.view.View;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.views.UpdatesRecyclerView;

public final class UpdatesImageShareListener implements View.OnClickListener {
    public final UpdatesRecyclerView recyclerView;

    public UpdatesImageShareListener(UpdatesRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(View view) {
        // Set before the permission check, so the flag stays false even when a missing permission
        // ends the click early.
        recyclerView.isDownloaded = false;
        if (AppUtils.isBelowOreo() && !AppUtils.checkStoragePermission(recyclerView.activity)) return;
        AppUtils.shareImage(recyclerView.activity, recyclerView.shareButton);
    }
}
