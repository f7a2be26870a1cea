/*
 * Starts the tapped song: it plays it through the bound music service, or starts the service when
 * none is bound yet.
 */
package app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SongAdapter;
import app.ui.ItemClickSupport;

public final class SongItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final PlayerFragment fragment;

    @Override
    public final void onItemClicked(RecyclerView recyclerView, int position, View v) {
        try {
            // The tapped position is saved on the fragment in both cases, before the bound check.
            this.fragment.currentIndex = position;
            if (this.fragment.serviceBound) {
                this.fragment.musicService.playSong(position);
                SongAdapter adapter = this.fragment.songAdapter;
                // Clearing paused and redrawing lets the list's play animation run again.
                adapter.paused = false;
                adapter.notifyDataSetChanged();
                return;
            }
            this.fragment.startMusicService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SongItemClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }
}
