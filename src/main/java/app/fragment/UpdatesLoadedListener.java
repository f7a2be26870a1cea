package app.fragment;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

/**
 * This class is used by {@link FetchUpdatesTask} to notify its host when the
 * {@link #b(Object)} method is called by the underlying task.
 */
public final class UpdatesLoadedListener implements OnSuccessListener {
    public final UpdatesScrollListener host;

    public UpdatesLoadedListener(UpdatesScrollListener host) {
        this.host = host;
    }

    /**
     * Appends the page to the loaded media, records the new paging bound and refreshes the
     * adapter.
     */
    @Override
    public final void onSuccess(Object result) {
        QuerySnapshot snapshot = (QuerySnapshot) result;

        for (QueryDocumentSnapshot document : snapshot) {
            /*
             * Cache the 'ModelMediaObject' retrieved from the properties of
             * the current document.
             */
            ModelMediaObject mediaObject = document.c(
                    ModelMediaObject.class
            );
            // Pages are appended, so earlier pages stay in the list.
            host.fragment.mediaObjects.add(mediaObject);
        }
        host.fragment.progressView.setVisibility(View.GONE);
        Log.v("Thalathy App ::", String.valueOf(host.fragment.mediaObjects.size()));
        // The last item across all pages is the oldest, given the newest-first order, and becomes
        // the bound for the next FetchUpdatesTask. An empty page leaves it unchanged.
        host.fragment.lastLoadTime =
                host.fragment.mediaObjects.get(
                        host.fragment.mediaObjects.size() - 1
                ).getTime();
        /*
         * Update the list in 'UpdatesAdapter' and notify it of the change
         */
        host.fragment.adapter.items = host.fragment.mediaObjects;
        host.fragment.adapter.notifyDataSetChanged();
        Log.e("Thalathy App ::", "LastLimit:::" + host.fragment.lastLoadTime);
    }
}
