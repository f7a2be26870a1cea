/*
 * Starts loading more updates once the user has dragged the list to its last item. A drag sets the
 * fragment's userScrolled, loading and reachedEnd flags. Each scroll step then checks whether the
 * last fully visible position is the last index of mediaObjects; if so, it shows the progress view
 * and posts a FetchUpdatesTask after 1400 ms, or it shows the no-internet notice when offline.
 */
package app.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.utils.Utils;

public class UpdatesScrollListener extends RecyclerView.OnScrollListener {

    public final UpdatesFragment fragment;

    public UpdatesScrollListener(UpdatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // AbsListView's touch-scroll constant and RecyclerView's dragging state share the value 1,
        // so this branch runs when the user starts dragging the list.
        if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            fragment.loading = true;
            fragment.userScrolled = true;
            fragment.reachedEnd = false;
            // Despite its name, this holds the layout manager's item count; reachedEnd is set when
            // that count equals the size of mediaObjects.
            int firstVisibleItem = fragment.layoutManager.getItemCount();
            Log.d("FUpdates", firstVisibleItem + ";;;" + fragment.mediaObjects.size());
            if (firstVisibleItem == fragment.mediaObjects.size()) {
                fragment.reachedEnd = true;
            }

        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        int firstVisibleItem = fragment.layoutManager.getItemCount();
        int lastVisibleItem = fragment.layoutManager.findLastCompletelyVisibleItemPosition();
        if (firstVisibleItem == fragment.mediaObjects.size() - 1)
            fragment.reachedEnd = true;

        Log.d("FUpdates", "" + fragment.reachedEnd + lastVisibleItem + (fragment.mediaObjects.size() - 1));
        if (fragment.userScrolled && lastVisibleItem == fragment.mediaObjects.size() - 1
                && fragment.reachedEnd) {

            if (AppUtils.isNetworkAvailable(fragment.activity)) {
                fragment.progressView.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new FetchUpdatesTask(this), 1400);
            } else
                Utils.showNoInternet(fragment.activity);

        }
    }
}
