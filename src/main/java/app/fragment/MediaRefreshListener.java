package app.fragment;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

/**
 * This class notifies its host {@link UpdatesFragment}
 * when the {@link #b(Object)} method of its parent interface is acted upon by a
 * task: it replaces the loaded media and scrolls back to the top.
 */
public final class MediaRefreshListener implements OnSuccessListener {
    public final UpdatesFragment host;

    public MediaRefreshListener(UpdatesFragment host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object result) {
        QuerySnapshot snapshot = (QuerySnapshot) result;
        // Clearing first makes the result replace the list instead of extending it.
        host.mediaObjects.clear();

        for (QueryDocumentSnapshot document : snapshot) {
            /*
             * Cache the ModelMediaObjects retrieved from the document
             */
            ModelMediaObject mmo = document.c(ModelMediaObject.class);
            host.mediaObjects.add(mmo);
        }
        // An empty snapshot keeps the paging bound and still updates the adapter and the list.
        if (!host.mediaObjects.isEmpty()) {
            host.lastLoadTime = host.mediaObjects.get(host.mediaObjects.size() - 1).getTime();
        }
        host.adapter.items = host.mediaObjects;
        host.adapter.notifyDataSetChanged();
        if (!host.mediaObjects.isEmpty()) {
            Log.v("Thalathy App ::", host.mediaObjects.get(0).getThumbnailUrl());
        }
        // Scrolls to position 0 only after the adapter has the new list.
        host.recyclerView.scrollToPosition(0);
    }
}
