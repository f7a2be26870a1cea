/*
 * Dismisses the dialog whatever button was clicked; the stateless static instance can be reused
 * anywhere.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface d, int i) {
        d.dismiss();
    }
}
