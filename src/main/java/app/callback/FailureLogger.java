/*
 * Shared failure listener that writes a verbose "Failed to get List" log line; the exception
 * itself is not logged.
 */
package app.callback;

import android.util.Log;

import app.constants.Defaults;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureLogger implements OnFailureListener {
    public static final FailureLogger instance = new FailureLogger();

    @Override
    public final void onFailure(Exception e) {
        int defaultFlag = Defaults.ZERO;
        Log.v("Thalathy App ::", "Failed to get List");
    }
}
