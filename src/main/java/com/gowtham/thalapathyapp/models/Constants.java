/*
 * Holds six public string constants, a merchant key and five list-name keys, that other code can
 * reference instead of repeating the literals.
 */
package com.gowtham.thalapathyapp.models;

public class Constants {
    public static final String MERCHANT_KEY = "YOUR_MERCHANT_KEY";
    public static final String IMAGE_LIST = "image_list";
    public static final String SONG_LIST = "song_list";
    public static final String VIDEO_LIST = "video_list";
    public static final String UPDATE_LIST = "update_list";
    public static final String VIEWPAGER_LIST = "viewpager_list";
}
