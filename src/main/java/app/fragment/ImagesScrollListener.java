/*
 * Pages ImagesFragment's grid as the user scrolls. A drag enables loading and marks whether every
 * URL is already shown. In onScrolled, once the last completely visible position is the last shown
 * item and more URLs remain, it checks an "emergency_shutdown" preference and the network, shows
 * the progress view and, after 1.5 seconds, appends up to 12 URLs from imageUrls to visibleUrls.
 * When everything is shown and the final item is fully visible, it shows an end toast.
 */
package app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.utils.Utils;

public class ImagesScrollListener extends RecyclerView.OnScrollListener {

    public final ImagesFragment fragment;

    public ImagesScrollListener(ImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            //user begins a new scroll action
            fragment.scrollable = true;
            fragment.lastItemReached = false;
            // An item count equal to imageUrls.size() means the grid already holds every URL, so
            // no further page is loaded.
            int lastItem = fragment.gridLayoutManager.getItemCount();

            Log.d("FImages", lastItem + ";;;" + fragment.imageUrls.size());
            if (lastItem == fragment.imageUrls.size()) {
                //reached end of list
                fragment.lastItemReached = true;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        int lastItem = fragment.gridLayoutManager.getItemCount();
        // Despite its name, this holds the last completely visible position, not a count.
        int visibleItemCount = fragment.gridLayoutManager.findLastCompletelyVisibleItemPosition();

        if (lastItem == fragment.imageUrls.size()) {
            //reached end of new list

            fragment.lastItemReached = true;
        }
        Log.v(
                "Thalathy App ::",
                "isLastItemReached" + fragment.lastItemReached + "sds" + visibleItemCount + "sd" + (fragment.imageUrls.size() - 1)
        );
        // Loads only when findLastCompletelyVisibleItemPosition() is one less than the visible count. scrollable stays false during a
        // load, so further scroll events queue no second load until the next drag.
        if ((fragment.scrollable) && (visibleItemCount == fragment.visibleUrls.size() - 1)) {
            if (!fragment.lastItemReached) {
                // Reads the app's default preferences file, whose name is the package name plus
                // "_preferences".
                SharedPreferences preferences =
                        fragment.activity
                                .getSharedPreferences(
                                        (fragment.activity.getPackageName() + "_preferences"),
                                        Context.MODE_PRIVATE
                                );
                preferences.edit();

                // When the flag is set, a toast is shown and nothing loads; scrollable stays true,
                // so the next scroll event checks again.
                if (preferences.getBoolean("emergency_shutdown", false)) {
                    Utils.showToast(fragment.activity, fragment.getString(R.string.txt_something_wrong));
                    return;
                }
                // When this check fails, showNoInternet runs instead and nothing is loaded.
                if (AppUtils.isNetworkAvailable(fragment.activity)) {
                    fragment.progressView.setVisibility(View.VISIBLE);
                    fragment.scrollable = false;
                    // Append the next page of up to 12 images after a short delay
                    final Handler handler = new Handler();
                    // The page is appended 1500 ms later on the handler's thread; the progress
                    // view stays visible until then.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example with 100 URLs and 24 visible: pageSize stays 12, so
                            // positions 24 to 35 are appended.
                            int nextLimit = fragment.visibleUrls.size();
                            int pageSize = 12;

                            // Example: 30 images with 24 visible gives a remainder of 6, so 6 are
                            // added.
                            if (fragment.imageUrls.size() - nextLimit < 12) {
                                int remainder = fragment.imageUrls.size() - nextLimit;
                                pageSize = remainder < 12 ? remainder : 12;
                            }

                            for (int i = nextLimit; i < nextLimit + pageSize; i++) {
                                fragment.visibleUrls.add(fragment.imageUrls.get(i));
                                // The adapter gets the same list again on each step and is
                                // refreshed after every single addition.
                                fragment.imageAdapter.urls = fragment.visibleUrls;
                                fragment.imageAdapter.notifyDataSetChanged();
                            }
                            fragment.progressView.setVisibility(View.GONE);
                        }
                    }, 1500);
                } else {
                    Utils.showNoInternet(fragment.activity);
                }
                return;
            }
        }

        // Example: with 30 URLs, all shown and lastItemReached set, the toast appears when
        // position 29 is fully visible.
        if (fragment.lastItemReached) {

            int lastVisibleItemPosition = fragment.gridLayoutManager.findLastCompletelyVisibleItemPosition();

            Log.d("FImages", lastVisibleItemPosition + "L:::::::" + fragment.imageUrls.size());

            if (lastVisibleItemPosition == fragment.imageUrls.size() - 1) {
                Toast.makeText(fragment.activity, "You've Reached the End", Toast.LENGTH_SHORT).show();
            }

        }

    }

}
