package com.google.android.play.core.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

/**
 * Stand-in for Play Core's PlayCoreDialogWrapperActivity: sends the confirmation_intent extra,
 * answers through the result_receiver extra and finishes.
 */
public class PlayCoreDialogWrapperActivity extends Activity {

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent confirmation = getIntent().getParcelableExtra("confirmation_intent");
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        int resultCode = RESULT_CANCELED;
        if (confirmation != null) {
            try {
                // Reports RESULT_OK as soon as send() returns, without waiting for the review flow
                // to finish. Play Core instead reports when the flow's activity returns a result.
                confirmation.send();
                resultCode = RESULT_OK;
            } catch (PendingIntent.CanceledException e) {
                Log.w("PlayCore", "Review flow intent cancelled", e);
            }
        }
        if (receiver != null) {
            receiver.send(resultCode, new Bundle());
        }
        finish();
    }
}
