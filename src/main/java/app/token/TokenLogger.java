/*
 * Shared completion listener for a token request. It writes a fixed verbose log line when the task
 * succeeds; the token value is never logged, and failures log nothing.
 */
package app.token;

import android.util.Log;

import app.constants.Defaults;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TokenLogger implements OnCompleteListener {
    public static final TokenLogger instance = new TokenLogger();

    @Override
    public final void onComplete(Task task) {
        int defaultValue = Defaults.ZERO;
        if (task.isSuccessful()) {
            Log.v("Thalathy App ::", "TOOKEN@::: received");
        }
    }
}
