/*
 * Adds one ModelMediaObject per document of a successful Firestore query to the start activity's
 * mediaObjects. ListLoadRunnable later checks that list for exactly four items to decide whether
 * to save it or fall back to the stored list.
 */
package app.callback;

import com.gowtham.thalapathyapp.activities.ActStart;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Iterator;

public final class StartListSuccessListener implements OnSuccessListener {
    public final ActStart activity;

    public StartListSuccessListener(ActStart activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        ActStart activity = this.activity;
        QuerySnapshot queryDocumentSnapshots = (QuerySnapshot) result;
        Iterator<QueryDocumentSnapshot> it = queryDocumentSnapshots.iterator();
        while (it.hasNext()) {
            ModelMediaObject item = it.next().c(ModelMediaObject.class);
            activity.mediaObjects.add(item);
        }
    }
}
