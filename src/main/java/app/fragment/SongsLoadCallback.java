package app.fragment;

import com.gowtham.thalapathyapp.models.ModelSong;

import java.util.Collections;

/**
 * Rebuilds fragment.songList in place from the snapshot's children, then sorts it and redraws.
 */
public class SongsLoadCallback
        implements d.d.c.p.n {
    public final PlayerFragment fragment;

    @Override
    public void b(d.d.c.p.a dataSnapshot) {
        // Clearing keeps the same list object, which the adapter and service share.
        this.fragment.songList.clear();
        for (d.d.c.p.a songSnapshot : dataSnapshot.a()) {
            ModelSong song = d.d.c.p.r.v0.l.a.b(songSnapshot.a_4.h.getValue(), ModelSong.class);
            this.fragment.songList.add(song);
        }

        Collections.sort(this.fragment.songList, SongLatestComparator.INSTANCE);
        this.fragment.setupSongList();
    }

    @Override
    public void a(d.d.c.p.b_2 databaseError) {
    }

    public SongsLoadCallback(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }
}
