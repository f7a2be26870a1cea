/*
 * Opens the video URL of one slider item when its page is tapped.
 */
package app.adapter;

import android.view.View;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.activities.MainActivity;

public final class ShowVideoClickListener implements View.OnClickListener {
    public final MediaPagerAdapter adapter;
    public final int position;

    public ShowVideoClickListener(MediaPagerAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires the adapter's context to be a MainActivity, and the item is read at
        // click time by its stored position.
        AppUtils.openUrl((MainActivity) this.adapter.context,
                this.adapter.items.get(this.position).getVideoUrl());
    }
}
