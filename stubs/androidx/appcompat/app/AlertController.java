package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/** Stand-in for androidx AlertController; only its AlertParams is used. */
public class AlertController {

    /** AlertParams: what a builder collects, applied to a framework AlertDialog by {@link #apply}. */
    public static class AlertParams {
        public CharSequence title;
        /** message */
        public CharSequence f;
        /** positive button text and listener */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** negative button text and listener */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** cancelable */
        public boolean k = true;
        public View view;
        public int viewLayoutResId;

        public void apply(AlertDialog dialog) {
            if (title != null) {
                dialog.setTitle(title);
            }
            if (f != null) {
                dialog.setMessage(f);
            }
            if (g != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, g, h);
            }
            if (i != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, i, j);
            }
            dialog.setCancelable(k);
            View content = view;
            if (content == null && viewLayoutResId != 0) {
                // A null parent drops the layout_ attributes of the layout's root, whereas
                // androidx inflates against the dialog's custom panel and keeps them.
                content = LayoutInflater.from(dialog.getContext()).inflate(viewLayoutResId, null);
            }
            if (content != null) {
                dialog.setView(content);
            }
        }
    }
}
