/*
 * Exercises Google sign-in on the last onboarding page against a stub backend that knows one
 * token, tok-ann. setUp builds ActOnBoarding, taps the fab three times to reach page 3, and keeps
 * that page's button and spinner. signIn taps the button, checks that the spinner replaced it, and
 * answers the sign-in request with an idToken extra or with a cancellation. The tests then read
 * the preference flag, the started activity, and the toast and dialog shadows; tearDown clears the
 * backend.
 */
package com.gowtham.thalapathyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.gowtham.thalapathyapp.activities.ActOnBoarding;
import com.gowtham.thalapathyapp.activities.ActStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Google sign-in on the last onboarding page, and the token exchange with Firebase Auth. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private ActivityController<ActOnBoarding> controller;
    private ActOnBoarding activity;
    private View button, progress;

    @Before
    public void setUp() {
        // Only tok-ann has a user record; the failure test's tok-unknown has none.
        TestSupport.useBackend("{\"users\":{\"tok-ann\":{\"uid\":\"u1\",\"name\":\"Ann\",\"photoUrl\":\"http://h/ann.png\"}}}");
        controller = Robolectric.buildActivity(ActOnBoarding.class).setup();
        activity = controller.get();
        TestSupport.idle(100);
        // Three fab taps reach page 3, where txt_heading is the sign-in button.
        for (int i = 0; i < 3; i++) activity.fab.performClick();
        View page = activity.viewPager.getChildAt(3);
        button = page.findViewById(R.id.txt_heading);
        progress = page.findViewById(R.id.progressBar);
    }

    @After
    public void tearDown() {
        TestSupport.useBackend(null);
    }

    /** Taps the button and answers the sign-in intent with the given token (null: cancelled). */
    private void signIn(String token) {
        button.performClick();
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        Intent request = shadowOf(activity).getNextStartedActivity();
        // The first started activity must be the Google sign-in request.
        assertEquals("com.google.android.gms.auth.api.signin.GoogleSignInClient.signIn", request.getAction());
        // A cancel returns no data; OK returns an Intent carrying the idToken.
        shadowOf(activity).receiveResult(request, token == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                token == null ? null : new Intent().putExtra("idToken", token));
        // Lets the token exchange and its callbacks run.
        TestSupport.idle(100);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
    }

    @Test
    public void acceptedTokenSignsInAndRestartsTheApp() {
        signIn("tok-ann");
        // Success stores the auth flag, finishes onboarding and restarts ActStart, with name and
        // photo taken from the stub record.
        assertTrue(prefs().getBoolean("key_user_auth", false));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActStart.class.getName(), next.getComponent().getClassName());
        assertEquals("Ann", FirebaseAuth.getInstance().f.getDisplayName());
        assertEquals("http://h/ann.png", FirebaseAuth.getInstance().f.getPhotoUrl().toString());
        // The dialog is still showing after success and closes only when the activity is
        // destroyed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelledOrRejectedSignInShowsWhyAndStaysOnThePage() {
        // A cancelled request shows a toast and brings the button back in place of the spinner.
        signIn(null);
        assertEquals("Failed to Signin", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());

        // A token the backend rejects gives a different toast and closes the dialog. Nothing is
        // stored, started or finished.
        signIn("tok-unknown");
        assertEquals("Auth Failed", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(prefs().contains("key_user_auth"));
        assertNull(FirebaseAuth.getInstance().f);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
