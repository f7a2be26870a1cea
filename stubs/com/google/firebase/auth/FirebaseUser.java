package com.google.firebase.auth;

import android.net.Uri;

/** Stand-in for FirebaseUser: the signed-in user's profile. */
public class FirebaseUser {
    /**
     * Name and photo only; Firebase's FirebaseUser also has getUid and getEmail.
     */
    private final String displayName;
    private final String photoUrl;

    FirebaseUser(String displayName, String photoUrl) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Null when the user has none. */
    public Uri getPhotoUrl() {
        return photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }
}
