/*
 * Orders songs by time, parsed as a long, in descending order: a song with time 200 comes before
 * one with time 100.
 */
package app.fragment;

import com.gowtham.thalapathyapp.models.ModelSong;

import java.util.Comparator;

public final class SongNewestComparator implements Comparator<ModelSong> {

    public static final SongNewestComparator INSTANCE = new SongNewestComparator();

    @Override
    public final int compare(ModelSong o1, ModelSong o2) {
        return Long.compare(Long.parseLong(o2.getTime()), Long.parseLong(o1.getTime()));
    }
}
