package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.os.Bundle;

/**
 * Stand-in for androidx media MediaMetadataCompat (shrunk names where the app uses them): the
 * metadata values in a Bundle; the session hands them on as android.media.MediaMetadata.
 */
public final class MediaMetadataCompat {
    public static final String METADATA_KEY_TITLE = MediaMetadata.METADATA_KEY_TITLE;
    public static final String METADATA_KEY_ARTIST = MediaMetadata.METADATA_KEY_ARTIST;
    public static final String METADATA_KEY_ALBUM = MediaMetadata.METADATA_KEY_ALBUM;
    public static final String METADATA_KEY_DURATION = MediaMetadata.METADATA_KEY_DURATION;
    public static final String METADATA_KEY_ALBUM_ART = MediaMetadata.METADATA_KEY_ALBUM_ART;
    public static final String METADATA_KEY_DISPLAY_ICON = MediaMetadata.METADATA_KEY_DISPLAY_ICON;
    public static final String METADATA_KEY_BT_FOLDER_TYPE = MediaMetadata.METADATA_KEY_BT_FOLDER_TYPE;
    public static final String METADATA_KEY_DOWNLOAD_STATUS = "android.media.metadata.DOWNLOAD_STATUS";

    /** Text keys that describe an item, most telling first: the ones the app puts. */
    public static final String[] h = {
            METADATA_KEY_TITLE,
            METADATA_KEY_ARTIST,
            METADATA_KEY_ALBUM
    };
    /** Bitmap keys for an item's picture, preferred first: the ones the app puts. */
    public static final String[] i = {
            METADATA_KEY_DISPLAY_ICON,
            METADATA_KEY_ALBUM_ART
    };
    /** URI keys for an item's picture: the app puts none. */
    public static final String[] j = {};

    /** The values. */
    public final Bundle k;
    /** Description built from the values, cached by the caller. */
    public MediaDescriptionCompat m;

    MediaMetadataCompat(Bundle values) {
        this.k = values;
    }

    public String getString(String key) {
        CharSequence text = k.getCharSequence(key);
        return text == null ? null : text.toString();
    }

    public CharSequence getText(String key) {
        return k.getCharSequence(key);
    }

    /** The same values as a framework MediaMetadata; the framework checks each key's type. */
    @SuppressWarnings("deprecation")
    public MediaMetadata getMediaMetadata() {
        MediaMetadata.Builder builder = new MediaMetadata.Builder();
        // Values of any other type are dropped here, whereas androidx rebuilds the framework
        // object from the whole Bundle through a Parcel.
        for (String key : k.keySet()) {
            Object value = k.get(key);
            if (value instanceof CharSequence) {
                builder.putText(key, (CharSequence) value);
            } else if (value instanceof Long) {
                builder.putLong(key, (Long) value);
            } else if (value instanceof Bitmap) {
                builder.putBitmap(key, (Bitmap) value);
            }
        }
        return builder.build();
    }

    public static final class Builder {
        private final Bundle values = new Bundle();

        public Builder() {
        }

        /**
         * Unlike androidx, which throws IllegalArgumentException when a known key is not a text
         * key, no type check is made here; such a mismatch surfaces only later, in
         * getMediaMetadata.
         */
        public Builder putString(String key, String value) {
            values.putCharSequence(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            values.putLong(key, value);
            return this;
        }

        public Builder putBitmap(String key, Bitmap value) {
            values.putParcelable(key, value);
            return this;
        }

        public MediaMetadataCompat build() {
            return new MediaMetadataCompat(new Bundle(values));
        }
    }
}
