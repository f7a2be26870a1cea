package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

/** Stand-in for androidx AlertDialog: the framework AlertDialog, built from AlertParams. */
public class AlertDialog extends android.app.AlertDialog {

    /**
     * androidx's AlertDialog extends AppCompatDialog, but this stub extends the framework
     * android.app.AlertDialog instead.
     */
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        public final AlertController.AlertParams P = new AlertController.AlertParams();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            P.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.k = cancelable;
            return this;
        }

        public Builder setView(View view) {
            P.view = view;
            return this;
        }

        public Builder setView(int layoutResId) {
            P.viewLayoutResId = layoutResId;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            P.apply(dialog);
            return dialog;
        }
    }
}
