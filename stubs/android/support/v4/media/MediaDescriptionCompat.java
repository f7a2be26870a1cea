package android.support.v4.media;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for androidx media MediaDescriptionCompat (shrunk names): a short description of a
 * media item. Only the title, subtitle and icon are read back, so only those are kept.
 */
public final class MediaDescriptionCompat {
    public static final String EXTRA_BT_FOLDER_TYPE = "android.media.extra.BT_FOLDER_TYPE";
    public static final String EXTRA_DOWNLOAD_STATUS = "android.media.extra.DOWNLOAD_STATUS";

    /** Title. */
    public final CharSequence h;
    /** Subtitle. */
    public final CharSequence i;
    /** Icon. */
    public final Bitmap k;

    /**
     * androidx also keeps the media ID, description, icon URI, extras and media URI; this
     * constructor drops them.
     */
    public MediaDescriptionCompat(String mediaId, CharSequence title, CharSequence subtitle,
                                  CharSequence description, Bitmap icon, Uri iconUri, Bundle extras, Uri mediaUri) {
        this.h = title;
        this.i = subtitle;
        this.k = icon;
    }
}
