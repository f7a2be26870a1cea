/*
 * A shared click listener that ignores every click, reachable through its single INSTANCE.
 */
package app.fragment;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {

    }
}
