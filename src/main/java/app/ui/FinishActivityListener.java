/*
 * Finishes the given activity when a dialog button is clicked, whichever button it is; the dialog
 * is not dismissed here.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityListener
        implements DialogInterface.OnClickListener {

    public final Activity activity;

    public FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
