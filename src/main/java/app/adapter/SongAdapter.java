/*
 * Shows a song list in which at most one row, the selected song, displays a play animation.
 * selectSong and deselectSong change the selected flag on the song models themselves and redraw
 * every row. The shared paused flag decides whether that animation runs or is paused on each bind.
 * The caller must set songs before the list is laid out, because getItemCount reads it directly.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.models.ModelSong;

import java.util.List;

public class SongAdapter extends RecyclerView.Adapter {
    public List<ModelSong> songs;
    public LayoutInflater inflater;
    /**
     * Read on every bind, so a change takes effect only after the caller notifies the adapter.
     */
    public boolean paused;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SongViewHolder(inflater.inflate(R.layout.row_songs, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SongViewHolder songViewHolder = (SongViewHolder)holder;
        // Any exception while binding is printed, and the row's views past the failing step keep
        // what the holder showed before.
        try {
            ModelSong song = songs.get(position);
            songViewHolder.titleView.setText(song.getSongName());
            songViewHolder.artistView.setText(song.getMovieName()+" - "+ song.getArtistName());
            songViewHolder.urlView.setText(song.getSongUrl());
            // Only the selected song shows the animation, while paused applies the same way to
            // every row.
            songViewHolder.playAnimation.setVisibility(song.isSelected()?View.VISIBLE:View.GONE);
            if(paused){
                songViewHolder.playAnimation.pauseAnimation();
            }else{
                songViewHolder.playAnimation.playAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public void selectSong(int position){
        // Marks exactly the song at position as selected and clears all others; for example,
        // selectSong(2) on four songs leaves the flags false, false, true, false. An out-of-range
        // position clears every flag.
        for (int j = 0, songsSize = songs.size(); j < songsSize; j++) {
            ModelSong song = songs.get(j);
            song.setSelected(j==position);
        }
        notifyDataSetChanged();
    }
    /**
     * Clears the flag of the song at position only and leaves the others as they are; the whole
     * list is redrawn either way.
     */
    public void deselectSong(int position){
        int i=0;
        for (ModelSong song:songs){
            if(i==position){
                song.setSelected(false);
            }
            i++;
        }
        notifyDataSetChanged();
    }


    public SongAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        public LottieAnimationView playAnimation;
        public TextView titleView;
        public TextView artistView;
        public TextView urlView;

        public SongViewHolder(@NonNull View itemView) {
            super(itemView);
            playAnimation = itemView.findViewById(R.id.anim_play);
            titleView = itemView.findViewById(R.id.textViewSongTitle);
            artistView = itemView.findViewById(R.id.textViewArtist);
            urlView = itemView.findViewById(R.id.textViewurl);
            TextView dateView = itemView.findViewById(R.id.textdate);
        }
    }
}
