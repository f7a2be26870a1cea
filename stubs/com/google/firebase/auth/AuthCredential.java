package com.google.firebase.auth;

/** Stand-in for Firebase AuthCredential: the Google ID token (and access token) to sign in with. */
public class AuthCredential {
    final String idToken;
    final String accessToken;

    AuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
