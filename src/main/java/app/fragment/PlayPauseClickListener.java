/*
 * Toggles music playback from the player's play/pause button and mirrors the new state in both
 * button icons and the song list animation.
 */
package app.fragment;

import android.view.View;

import com.gowtham.thalapathyapp.R;

import app.adapter.SongAdapter;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;

    @Override
    public final void onClick(View v) {
        try {
            boolean paused;
            SongAdapter adapter;
            int current;
            // The branch is picked from the service's state before the toggle. A playing service
            // is paused and its icons switch to play. Otherwise the current song is first selected
            // in the list, then playback resumes and the icons switch to pause.
            if (this.fragment.musicService.isPlaying()) {
                this.fragment.optionButton.setImageResource(R.drawable.ic_play_arrow);
                this.fragment.playPauseButton.setImageResource(R.drawable.play);
                this.fragment.musicService.togglePlaying();
                this.fragment.musicService.playOrPause();
                adapter = this.fragment.songAdapter;
                paused = true;
                current = this.fragment.musicService.currentIndex;
            } else {
                this.fragment.optionButton.setImageResource(R.drawable.ic_pause_black_24dp);
                this.fragment.playPauseButton.setImageResource(R.drawable.pause);
                this.fragment.songAdapter.selectSong(this.fragment.musicService.currentIndex);
                this.fragment.musicService.togglePlaying();
                this.fragment.musicService.playOrPause();
                adapter = this.fragment.songAdapter;
                paused = false;
                current = this.fragment.musicService.currentIndex;
            }
            // The adapter's paused flag is set after the service call and every row is redrawn, so
            // the selected row's animation matches playback.
            adapter.paused = paused;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PlayPauseClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }
}
