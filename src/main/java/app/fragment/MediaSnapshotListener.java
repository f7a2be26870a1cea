package app.fragment;

import android.util.Log;

import com.gowtham.thalapathyapp.models.ModelMediaObject;

/**
 * This class notifies its host {@link UpdatesFragment}
 * when the {@link #b(Object)} method of its parent interface is acted upon by a
 * task: it caches the loaded media and sets up the list.
 */
public final class MediaSnapshotListener implements d.d.a.c.l.e_2 {
    public final UpdatesFragment host;

    public MediaSnapshotListener(UpdatesFragment host) {
        this.host = host;
    }

    @Override
    public final void b(Object result) {
        d.d.c.u.w snapshot = (d.d.c.u.w) result;

        // Any exception is printed and swallowed, so initRecyclerView is then skipped. An empty
        // snapshot sets no paging bound but still sets up the list.
        try {
            host.mediaObjects.clear();

            for (d.d.c.u.v document : snapshot) {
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
