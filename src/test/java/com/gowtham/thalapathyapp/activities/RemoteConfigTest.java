/*
 * Tests how remote config values fetched when the main screen starts reach shared preferences and
 * drive the update dialog. Each case writes a backend file whose "remoteConfig" object holds the
 * given members, launches the screen, then checks preferences and the latest alert dialog that is
 * still showing. After each test, the sample backend is restored for the tests that follow.
 */
package com.gowtham.thalapathyapp.activities;

import static com.gowtham.thalapathyapp.activities.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gowtham.thalapathyapp.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @After
    public void sampleBackend() {
        TestSupport.useBackend(null);
    }

    private static MainActivity start(String remoteConfig) {
        // The argument is spliced into the JSON, so it must be comma-separated members without
        // braces. For example, "\"version\":\"2.0\"" becomes {"remoteConfig":{"version":"2.0"}}.
        TestSupport.useBackend("{\"remoteConfig\":{" + remoteConfig + "}}");
        return launch();
    }

    private static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when there is no dialog or when the latest one has been dismissed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void fetchedValuesAreStoredInPreferences() {
        start("\"emergency_shutdown\":true,\"emergency_videos_shutdown\":\"true\","
                + "\"content_share_url\":\"https://example.com/share\",\"updates_screen_ad\":true");
        // Some keys differ between remote config and preferences: "emergency_videos_shutdown" is
        // stored as "emergency_video_shutdown", and "updates_screen_ad" as "show_update_ad". The
        // string "true" still counts as true.
        assertTrue(prefs().getBoolean("emergency_shutdown", false));
        assertTrue(prefs().getBoolean("emergency_video_shutdown", false));
        assertTrue(prefs().getBoolean("show_update_ad", false));
        assertEquals("https://example.com/share", prefs().getString("content_share_url", null));
        // None of these values opens a dialog.
        assertNull(dialog());
    }

    @Test
    public void importantUpdateDialogOpensMarketOrFinishes() {
        String config = "\"is_update\":true,\"important_update\":true,\"version\":\"2.0\"";
        MainActivity activity = start(config);
        assertEquals("New Version Available", shadowOf(dialog()).getTitle().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        assertEquals("market://details?id=com.gowtham.thalapathyapp",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // A second launch in the same test. Declining an important update finishes the screen.
        activity = start(config);
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle(100);
        assertTrue(activity.isFinishing());
        noAppStoreUpdate(config);
    }

    /** On a device without an app store, Update opens nothing and the app goes on. */
    private static void noAppStoreUpdate(String config) {
        // With activity checking on, starting an intent that no activity resolves throws. The null
        // check afterwards shows that Update gets past that and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = start(config);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateNotNowOnlyDismissesAndSameVersionShowsNothing() {
        String config = "\"is_update\":true,\"important_update\":false,\"version\":\"2.0\"";
        noAppStoreUpdate(config);
        // Checking is turned off again so that the rest of this test behaves as on a device with a
        // store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        MainActivity activity = start(config);
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle(100);
        // Declining an optional update only closes the dialog, and the screen stays open.
        assertNull(dialog());
        assertFalse(activity.isFinishing());

        // the developer-mode flag drops the cache expiration, so the next start fetches again
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config_fetch", Context.MODE_PRIVATE)
                .edit().putBoolean("is_developer_mode_enabled", true).commit();
        // With a new fetch forced, version "1.0" opens no dialog even though is_update is true.
        start("\"is_update\":true,\"important_update\":false,\"version\":\"1.0\"");
        assertNull(dialog());
    }

    @Test
    public void valuesFetchedWithinTenSecondsAreNotFetchedAgain() {
        start("\"content_share_url\":\"first\"");
        // The second start, right after the first, keeps the first fetched value.
        start("\"content_share_url\":\"second\"");
        assertEquals("first", prefs().getString("content_share_url", null));
    }
}
