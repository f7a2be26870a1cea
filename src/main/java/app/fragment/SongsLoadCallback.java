/*
 * Listens on a Firebase node and, on each data change, refills PlayerFragment's songList in place
 * with every child mapped to ModelSong. It then sorts the list with SongLatestComparator and calls
 * setupSongList to rebuild the views.
 */
package app.fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.gowtham.thalapathyapp.models.ModelSong;

import java.util.Collections;

public class SongsLoadCallback
        implements ValueEventListener {
    public final PlayerFragment fragment;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Clearing first stops repeated data changes from piling up duplicates, and it keeps the
        // list object the adapter and service already hold.
        this.fragment.songList.clear();
        for (DataSnapshot songSnapshot : dataSnapshot.getChildren()) {
            ModelSong song = CustomClassMapper.convertToCustomClass(songSnapshot.a_4.h.getValue(), ModelSong.class);
            this.fragment.songList.add(song);
        }

        Collections.sort(this.fragment.songList, SongLatestComparator.INSTANCE);
        this.fragment.setupSongList();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    public SongsLoadCallback(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }
}
