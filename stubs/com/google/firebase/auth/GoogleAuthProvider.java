package com.google.firebase.auth;

/** Stand-in for Firebase GoogleAuthProvider. */
public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    /** A credential from a Google sign-in's ID token and/or access token; only the ID token signs in here. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
