package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Play services GoogleSignInClient. The sign-in intent has the action
 * {@value #ACTION_SIGN_IN} and the app's package. Whoever answers it (the account chooser; in
 * tests, the test) returns a result intent carrying the chosen account's ID token in the extra
 * {@value GoogleSignIn#EXTRA_ID_TOKEN}, or no token when cancelled.
 */
public class GoogleSignInClient {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.GoogleSignInClient.signIn";

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
    }
}
