package c.b.i;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for androidx AppCompatImageView (shrunk name): a plain ImageView. */
public class n extends ImageView {

    public n(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
