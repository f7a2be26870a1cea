/*
 * Checks the main screen's navigation drawer. The header shows the signed-in user and picture, and
 * each menu row, found by its visible title, starts the right intent and closes the drawer. The
 * activity comes from MainActivityTest.launch running on the sample backend.
 */
package com.gowtham.thalapathyapp.activities;

import static com.gowtham.thalapathyapp.activities.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {
    private MainActivity activity;

    /**
     * The backend is chosen before launch, because the launched screen reads it.
     */
    private void start() {
        TestSupport.useBackend(null);
        activity = launch();
    }

    /** Opens the drawer and taps the row titled with the given string. */
    private Intent choose(int title) {
        activity.drawerLayout.openDrawer(Gravity.START);
        ArrayList<View> rows = new ArrayList<>();
        // Rows are matched by visible text and the first match is tapped, so the row titles must
        // stay unique.
        activity.navigationView.findViewsWithText(rows, activity.getString(title), View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        // idle(300) lets the tap's work and the drawer closing finish before the assertions.
        TestSupport.idle(300);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        // This call removes the started intent, so each choose() sees only its own row's start.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void headerShowsUserAndDonateOpensDonation() {
        // The backend is chosen before signing in, and start() chooses it again just before
        // launch.
        TestSupport.useBackend(null);
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("sample-id-token-1", null));
        start();
        assertEquals("Sample User", ((TextView) activity.navigationView.findViewById(R.id.txt_name)).getText().toString());
        // The picture loads on a background thread. waitFor keeps idling until the header image
        // holds a BitmapDrawable.
        TestSupport.waitFor(() -> activity.profileImage.getDrawable() instanceof BitmapDrawable);

        Intent next = choose(R.string.menu_donate);
        assertEquals(ActDonation.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherItemsOpenMailShareMarketAndPolicy() {
        start();
        Intent mail = choose(R.string.menu_feedback);
        // Feedback is wrapped in a chooser. The actual mail intent is the chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent inner = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, inner.getAction());
        assertEquals("mailto:", inner.getDataString());

        Intent share = choose(R.string.menu_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        // Rate opens the market URI directly, with no chooser, while share goes through one.
        assertEquals("market://details?id=com.gowtham.thalapathyapp", choose(R.string.menu_rate).getDataString());
        assertEquals(activity.getString(R.string.url_privacy_policy), choose(R.string.menu_privacy_policy).getDataString());
    }
}
