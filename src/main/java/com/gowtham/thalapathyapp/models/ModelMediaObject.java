/*
 * Carries one video entry as a video URL, a thumbnail URL and a long time value, exposed through
 * getters only, and packs it into an Android Parcel and rebuilds it from one. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.gowtham.thalapathyapp.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelMediaObject implements Parcelable {
    public static final Creator<ModelMediaObject> CREATOR = new Creator<ModelMediaObject>() {
        @Override
        public ModelMediaObject createFromParcel(Parcel in) {
            return new ModelMediaObject(in);
        }

        @Override
        public ModelMediaObject[] newArray(int size) {
            return new ModelMediaObject[size];
        }
    };
    private long time;
    private String videoUrl, thumbnailUrl;

    /**
     * Leaves both URLs null and time at 0.
     */
    public ModelMediaObject() {
    }

    /**
     * Reads in the order writeToParcel writes: video URL, thumbnail URL, then time. Swapping the
     * two string reads would silently swap the URLs, because both are strings.
     */
    public ModelMediaObject(Parcel in) {
        videoUrl = in.readString();
        thumbnailUrl = in.readString();
        time = in.readLong();
    }

    public ModelMediaObject(String videoUrl, String thumbnailUrl, long time) {
        this.videoUrl = videoUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.time = time;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getTime() {
        return time;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUrl);
        dest.writeString(thumbnailUrl);
        dest.writeLong(time);
    }
}
