/*
 * A dialog button handler that opens this app's store listing, whichever button was clicked; it
 * does not dismiss the dialog.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenMarketListener
        implements DialogInterface.OnClickListener {

    public final Activity activity;

    public OpenMarketListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        // Opens this app's page through the market scheme. Without an app that handles that
        // scheme, nothing opens.
        try {
            // Started from an activity, this intent joins that activity's task without needing
            // FLAG_ACTIVITY_NEW_TASK.
            activity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id="
                                    + activity.getApplicationContext()
                                    .getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
