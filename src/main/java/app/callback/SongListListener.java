/*
 * Keeps the main activity's songItems in step with a Realtime Database location. Each data change
 * refills the list with one ModelSong per child, mapped by CustomClassMapper, in the snapshot's
 * child order. Cancellation leaves the list as it was.
 */
package app.callback;

import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelSong;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DataSnapshot.ChildrenIterable;
import com.google.firebase.database.DataSnapshot.ChildrenIterator;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

public class SongListListener implements ValueEventListener {
    public final MainActivity activity;

    public SongListListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snap) {
        // Clearing first makes each snapshot replace the previous contents instead of adding to
        // them.
        activity.songItems.clear();
        ChildrenIterable children = (ChildrenIterable) snap.getChildren();
        ChildrenIterator it = new ChildrenIterator(children);
        while (it.hasNext()) {
            ModelSong post = CustomClassMapper.convertToCustomClass(it.next().a_4.h.getValue(), ModelSong.class);
            activity.songItems.add(post);
        }
    }

    @Override
    public void onCancelled(DatabaseError firebaseError) {
    }
}
