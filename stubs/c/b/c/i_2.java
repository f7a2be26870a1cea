package c.b.c;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/** Stand-in for androidx AlertDialog under its shrunk name; {@code a} is its Builder. */
public class i_2 extends AlertDialog {

    protected i_2(Context context) {
        super(context);
    }

    /** getButton. */
    public Button c(int which) {
        return getButton(which);
    }

    public static class a extends AlertDialog.Builder {

        public a(Context context) {
            super(context);
        }

        public a setTitle(CharSequence title) {
            this.a.title = title;
            return this;
        }

        public a setView(View view) {
            this.a.view = view;
            return this;
        }

        @Override
        public i_2 create() {
            i_2 dialog = new i_2(context);
            this.a.apply(dialog);
            return dialog;
        }
    }
}
