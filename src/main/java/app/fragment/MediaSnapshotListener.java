package app.fragment;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

/**
 * This class notifies its host {@link UpdatesFragment}
 * when the {@link #b(Object)} method of its parent interface is acted upon by a
 * task: it caches the loaded media and sets up the list.
 */
public final class MediaSnapshotListener implements OnSuccessListener {
    public final UpdatesFragment host;

    public MediaSnapshotListener(UpdatesFragment host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object result) {
        QuerySnapshot snapshot = (QuerySnapshot) result;

        // Any exception is printed and swallowed, so initRecyclerView is then skipped. An empty
        // snapshot sets no paging bound but still sets up the list.
        try {
            host.mediaObjects.clear();

            for (QueryDocumentSnapshot document : snapshot) {
                /*
                 * Cache the 'ModelMediaObject' retrieved from the properties of
                 * the current document.
                 */
                ModelMediaObject mediaObject = document.c(
                        ModelMediaObject.class
                );
                host.mediaObjects.add(mediaObject);
            }
            if (!host.mediaObjects.isEmpty()) {
                host.lastLoadTime =
                        host.mediaObjects.get(
                                host.mediaObjects.size() - 1
                        ).getTime();
            }
            Log.e("Thalathy App ::", "LastLimit:::" + host.lastLoadTime);
            // Runs after lastLoadTime is set, so a non-empty list starts with a paging bound.
            host.initRecyclerView();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
