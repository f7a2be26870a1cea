/*
 * Rebuilds the main activity's imageList from a Realtime Database location on every data change.
 * Only each child's thumbnail URL is kept, and the list is then shuffled into random order.
 * Cancellation leaves the list untouched.
 */
package app.callback;

import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DataSnapshot.ChildrenIterable;
import com.google.firebase.database.DataSnapshot.ChildrenIterator;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.Collections;

public class ThumbnailListListener implements ValueEventListener {
    public final MainActivity activity;

    public ThumbnailListListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snap) {
        activity.imageList.clear();
        ChildrenIterable children = (ChildrenIterable) snap.getChildren();
        ChildrenIterator it = new ChildrenIterator(children);
        while (it.hasNext()) {
            ModelMediaObject post = CustomClassMapper.convertToCustomClass(it.next().a_4.h.getValue(), ModelMediaObject.class);
            // Each child is mapped to a full ModelMediaObject, but only its thumbnail URL is
            // stored.
            activity.imageList.add(post.getThumbnailUrl());
        }
        // The shuffle runs after the loop on every snapshot, so the order changes with each update
        // even when the data is the same.
        Collections.shuffle(activity.imageList);
    }

    @Override
    public void onCancelled(DatabaseError firebaseError) {
    }
}
