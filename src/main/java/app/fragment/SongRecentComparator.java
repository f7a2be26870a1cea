/*
 * Sorts songs by descending numeric time; Long.compare avoids the overflow that subtracting two
 * large times could cause.
 */
package app.fragment;

import com.gowtham.thalapathyapp.models.ModelSong;

import java.util.Comparator;

public final class SongRecentComparator implements Comparator<ModelSong> {

    public static final SongRecentComparator INSTANCE = new SongRecentComparator();

    @Override
    public final int compare(ModelSong o1, ModelSong o2) {
        return Long.compare(Long.parseLong(o2.getTime()), Long.parseLong(o1.getTime()));
    }
}
