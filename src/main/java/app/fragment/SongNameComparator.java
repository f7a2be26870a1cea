/*
 * Orders songs by name using String.compareTo, which is case-sensitive, so for example "Zoo" sorts
 * before "apple".
 */
package app.fragment;

import com.gowtham.thalapathyapp.models.ModelSong;

import java.util.Comparator;

public final class SongNameComparator implements Comparator<ModelSong> {

    public static final SongNameComparator INSTANCE = new SongNameComparator();

    @Override
    public final int compare(ModelSong o1, ModelSong o2) {
        return o1.getSongName().compareTo(o2.getSongName());
    }
}
