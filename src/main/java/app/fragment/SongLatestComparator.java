/*
 * Orders songs newest first by their time strings read as longs; a time that is not a decimal long
 * makes parseLong throw NumberFormatException.
 */
package app.fragment;

import com.gowtham.thalapathyapp.models.ModelSong;

import java.util.Comparator;

public final class SongLatestComparator implements Comparator<ModelSong> {

    public static final SongLatestComparator INSTANCE = new SongLatestComparator();

    @Override
    public final int compare(ModelSong o1, ModelSong o2) {
        return Long.compare(Long.parseLong(o2.getTime()), Long.parseLong(o1.getTime()));
    }
}
