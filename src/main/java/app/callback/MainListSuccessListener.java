/*
 * Appends one ModelMediaObject per document of a successful Firestore query to the main activity's
 * imageItems. The list is not cleared first, so each call adds to whatever earlier calls left.
 */
package app.callback;

import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Iterator;

public final class MainListSuccessListener implements OnSuccessListener {
    public final MainActivity activity;

    public MainListSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        MainActivity activity = this.activity;
        QuerySnapshot queryDocumentSnapshots = (QuerySnapshot) result;
        // Any exception while reading a document is printed and ends the loop; the items added
        // before it stay in the list.
        try {
            Iterator<QueryDocumentSnapshot> it = queryDocumentSnapshots.iterator();
            while (it.hasNext()) {
                ModelMediaObject item = it.next().c(ModelMediaObject.class);
                activity.imageItems.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
