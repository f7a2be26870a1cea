/*
 * Closes the main activity's navigation drawer at its start edge when run, reaching the drawer
 * layout through the activity that the given listener holds.
 */
package app.callback;

import android.view.Gravity;

import com.gowtham.thalapathyapp.activities.MainActivity;

public final class DrawerCloseRunnable implements Runnable {
    public final MainActivity.NavigationItemListener parent;

    public DrawerCloseRunnable(MainActivity.NavigationItemListener listener) {
        this.parent = listener;
    }

    @Override
    public final void run() {
        parent.mainActivity.drawerLayout.closeDrawer(Gravity.START);
    }
}
