package com.google.firebase.auth;

/** Stand-in for Firebase AuthCredential: the Google ID token to sign in with (null when none was given). */
public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
