package app.fragment;

import android.view.View;

/**
 * Appends the next page of up to five videos to the displayed list.
 */
public final class NextPageRunnable implements Runnable {
    public final VideosFragment.VideosScrollListener holder;

    public NextPageRunnable(VideosFragment.VideosScrollListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The number already shown is also the index of the first video not yet shown.
        int lastCheckpoint = holder.fragment.displayedVideos.size();
        int newPageSize = 5;
        /*
         * If the videos that are left to load do not fill
         * a whole page, load only the remaining ones.
         */
        if (holder.fragment.videoList.size() - lastCheckpoint < 5) {
            int remainder = holder.fragment.videoList.size() - lastCheckpoint;
            newPageSize = remainder < 5 ? remainder : 5;
        }
        // Append the next page to the displayed list
        for (int i = lastCheckpoint; i < lastCheckpoint + newPageSize; i++) {
            holder.fragment.displayedVideos.add(
                    holder.fragment.videoList.get(i)
            );
            // The adapter is refreshed once for every added video.
            holder.fragment.adapter.items = holder.fragment.displayedVideos;
            holder.fragment.adapter.notifyDataSetChanged();
        }
        holder.fragment.progressView.setVisibility(View.GONE);
    }
}
