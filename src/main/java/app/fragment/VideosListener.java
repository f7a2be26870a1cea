/*
 * Rebuilds the video list from a Firebase database snapshot. Each child is converted into a
 * ModelMediaObject, the list is shuffled and the fragment is told to show it.
 */
package app.fragment;

import android.util.Log;

import com.gowtham.thalapathyapp.models.ModelMediaObject;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DataSnapshot.ChildrenIterable;
import com.google.firebase.database.DataSnapshot.ChildrenIterator;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.Collections;

public class VideosListener implements ValueEventListener {
    public final VideosFragment owner;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Nothing is changed when owner.getActivity() returns null.
        if(owner.getActivity()==null)return;
        // The list is cleared first, so each data change replaces the contents instead of
        // appending, and the same ArrayList instance stays shared with the fragment.
        owner.videoList.clear();
        ChildrenIterable iterator = (ChildrenIterable) dataSnapshot.getChildren();
        ChildrenIterator listIterator = new ChildrenIterator(iterator);
        while (listIterator.hasNext()) {
            DataSnapshot snapshot = listIterator.next();
            ModelMediaObject videoObject = CustomClassMapper.convertToCustomClass(snapshot.a_4.h.getValue(),
                    ModelMediaObject.class);
            owner.videoList.add(videoObject);
        }
        Log.v("Thalathy App ::", "Size of List::" + owner.videoList.size());
        // Shuffling before loadVideoList means the first page shows a random set of pageSize
        // videos, which differs on every data change.
        Collections.shuffle(owner.videoList);
        owner.loadVideoList();
    }

    /**
     * A cancelled listen is ignored, so the list keeps its last contents.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    public VideosListener(VideosFragment owner) {
        this.owner = owner;
    }
}
