package androidx.appcompat.app;

import android.content.Context;

/** Stand-in for androidx AlertDialog: the framework AlertDialog, built from AlertParams. */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        protected final Context context;
        /** AlertParams. */
        public final AlertController.b_2 a = new AlertController.b_2();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            a.k = cancelable;
            return this;
        }

        public Builder setView(int layoutResId) {
            a.viewLayoutResId = layoutResId;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            a.apply(dialog);
            return dialog;
        }
    }
}
