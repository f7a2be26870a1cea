package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Play services GoogleSignIn. A sign-in result intent carries the account's ID token
 * in the extra {@value #EXTRA_ID_TOKEN}; a null intent or one without the token is a cancelled
 * sign-in (ApiException).
 */
public final class GoogleSignIn {
    static final String EXTRA_ID_TOKEN = "idToken";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        // The options are ignored, where Play services uses them to choose the scopes and tokens
        // it requests.
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<GoogleSignInAccount> task = new TaskCompletionSource<>();
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken == null) {
            task.setException(new ApiException("sign-in cancelled"));
        } else {
            task.setResult(new GoogleSignInAccount(idToken));
        }
        return task.getTask();
    }
}
