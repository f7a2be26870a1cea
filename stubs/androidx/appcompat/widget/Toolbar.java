package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for androidx Toolbar: the framework Toolbar, with inflateMenu under its shrunk name n. */
public class Toolbar extends android.widget.Toolbar {

    /** Extends the framework listener, so the framework setOnMenuItemClickListener takes it as it is. */
    public interface OnMenuItemClickListener extends android.widget.Toolbar.OnMenuItemClickListener {
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** inflateMenu. */
    public void n(int menuRes) {
        inflateMenu(menuRes);
    }
}
