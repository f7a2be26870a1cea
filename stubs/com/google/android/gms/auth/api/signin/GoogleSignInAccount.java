package com.google.android.gms.auth.api.signin;

/** Stand-in for Play services GoogleSignInAccount: the signed-in Google account's ID token. */
public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
