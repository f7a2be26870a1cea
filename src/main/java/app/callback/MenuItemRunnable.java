/*
 * Runs the action for a navigation-drawer item, using the main activity held by the
 * NavigationItemListener that created it. The item ids map to these actions: opening the donation
 * screen, sending feedback mail, sharing the app, opening the store listing by package name, or
 * opening the privacy-policy URL. Any other id does nothing.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.activities.ActDonation;
import com.gowtham.thalapathyapp.activities.MainActivity;

public final class MenuItemRunnable implements Runnable {
    public final MainActivity.NavigationItemListener parent;
    public final MenuItem item;

    public MenuItemRunnable(MainActivity.NavigationItemListener listener, MenuItem item) {
        this.parent = listener;
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            switch (item.getItemId()) {
                case R.id.nav_profile:
                    parent.mainActivity.startActivity(new Intent(parent.mainActivity, ActDonation.class));
                    break;
                case R.id.nav_message:
                    AppUtils.sendFeedbackEmail(parent.mainActivity);
                    break;
                case R.id.nav_share:
                    AppUtils.shareApp(parent.mainActivity);
                    break;
                case R.id.nav_chat:
                    parent.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + parent.mainActivity.getApplicationContext().getPackageName())));
                    break;
                case R.id.nav_p_policy:
                    Activity activity = parent.mainActivity;
                    // The privacy-policy launch has its own catch, so a failure there is printed
                    // inside this case.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_privacy_policy))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
