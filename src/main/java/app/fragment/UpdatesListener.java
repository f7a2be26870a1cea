/*
 * Reacts to change events on the updates feed. When an event carries no error and the fragment's
 * loading flag is set, it shows a toast and queries the updates collection again. The result is
 * passed to a MediaRefreshListener.
 */
package app.fragment;

import com.gowtham.thalapathyapp.utils.Utils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

public final class UpdatesListener implements EventListener {
    public final UpdatesFragment fragment;

    @Override
    public final void onEvent(Object newSnapshot, FirebaseFirestoreException e) {
        UpdatesFragment fragment = this.fragment;
        // An event with an error, or one that arrives while loading is false, is ignored.
        if(e==null&&fragment.loading){
            try{
                Utils.showToast(fragment.activity, "New Update!!");
                // fetch the ten newest updates again
                Task<QuerySnapshot>
                        query = fragment.firestore
                        .collection("updates")
                        .d("time", Query.Direction.DESCENDING)
                        .c(10L)
                        .b();
                MediaRefreshListener mediaRefreshListener = new MediaRefreshListener(fragment);
                // The success listener runs on the main thread, so it may touch views. No failure
                // listener is added, so a failed query changes nothing.
                query.addOnSuccessListener(TaskExecutors.MAIN_THREAD, mediaRefreshListener);
            }catch(Exception exception){
                exception.printStackTrace();
            }
        }
    }

    public UpdatesListener(UpdatesFragment fragment) {
        this.fragment = fragment;
    }
}
