/*
 * Handles the player toolbar's sort menu. It sorts the fragment's song list in place, either by
 * name or by descending time, then rebuilds the list and clears the selection mark at the
 * service's current index.
 */
package app.fragment;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.services.MusicPlayerService;

import java.util.Collections;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final PlayerFragment fragment;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MusicPlayerService musicService;
        // Every path returns false, including unknown item ids, so the click is never reported as
        // consumed.
        switch (item.getItemId()) {
            case R.id.sort_a_z:
                Collections.sort(this.fragment.songList,SongNameComparator.INSTANCE);
                this.fragment.setupSongList();
                musicService = this.fragment.musicService;
                // The deselect runs only when the service exists, clearing the mark at its
                // currentIndex in the newly sorted list.
                if (musicService != null) {
                    this.fragment.songAdapter.deselectSong(musicService.currentIndex);
                    return false;
                }
                return false;
            case R.id.sort_latest:
                Collections.sort(this.fragment.songList,SongNewestComparator.INSTANCE);
                this.fragment.setupSongList();
                musicService = this.fragment.musicService;
                if (musicService != null) {
                    this.fragment.songAdapter.deselectSong(musicService.currentIndex);
                    return false;
                }
                return false;
        }
        return false;
    }

    public ToolbarMenuListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }
}
