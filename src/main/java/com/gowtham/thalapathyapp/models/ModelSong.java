/*
 * Carries one song entry and packs it into an Android Parcel and rebuilds it from one. It holds
 * six strings (song, artist, album-art URL, song URL, time, movie) plus a selection flag. The flag
 * is the only value that can change after construction, and it travels through the parcel with the
 * rest. The Parcel constructor and writeToParcel must read and write the seven values in the same
 * order.
 */
package com.gowtham.thalapathyapp.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelSong implements Parcelable {
    public static final Creator<ModelSong> CREATOR = new Creator<ModelSong>() {
        @Override
        public ModelSong createFromParcel(Parcel in) {
            return new ModelSong(in);
        }

        @Override
        public ModelSong[] newArray(int size) {
            return new ModelSong[size];
        }
    };
    private String songName, artistName, albumArtUrl, songUrl, time, movieName;
    /**
     * Changed only through setSelected; it starts false in both non-parcel constructors.
     */
    private boolean isSelected;

    public ModelSong() {
    }

    /**
     * Reads the six strings in the order writeToParcel writes them, then one byte for the flag.
     * Any nonzero byte reads as true, and the writer only ever writes 1 or 0.
     */
    public ModelSong(Parcel in) {
        songName = in.readString();
        artistName = in.readString();
        albumArtUrl = in.readString();
        songUrl = in.readString();
        time = in.readString();
        movieName = in.readString();
        isSelected = in.readByte() != 0;
    }

    /**
     * The parameter order puts movieName before time, unlike the field and parcel order. Callers
     * passing the values positionally must follow this signature, since both are strings and a
     * swap would compile.
     */
    public ModelSong(String songName, String artistName, String albumArtUrl, String songUrl, String movieName, String time) {
        this.songName = songName;
        this.artistName = artistName;
        this.albumArtUrl = albumArtUrl;
        this.songUrl = songUrl;
        this.time = time;
        this.movieName = movieName;
    }

    public String getAlbumArtUrl() {
        return albumArtUrl;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songName);
        dest.writeString(artistName);
        dest.writeString(albumArtUrl);
        dest.writeString(songUrl);
        dest.writeString(time);
        dest.writeString(movieName);
        // Parcel here has no boolean write, so the flag goes out as one byte, 1 for true and 0 for
        // false.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
