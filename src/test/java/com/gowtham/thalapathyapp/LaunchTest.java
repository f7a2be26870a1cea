/*
 * Checks where ActStart sends the user once its delay has passed, and which slider list it hands
 * to MainActivity. Each test sets a stub backend and the default shared preferences. launch times
 * the start so that nothing may start one millisecond early. launchSignedIn sets the auth flag,
 * launches with the 2.2 s delay and returns the viewpager_list extra. slides builds the firestore
 * document with n entries, and tearDown clears the backend so it does not leak into later tests.
 */
package com.gowtham.thalapathyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gowtham.thalapathyapp.activities.ActOnBoarding;
import com.gowtham.thalapathyapp.activities.ActStart;
import com.gowtham.thalapathyapp.activities.MainActivity;
import com.gowtham.thalapathyapp.models.ModelMediaObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Launch routing from ActStart: onboarding for new users, MainActivity with the pager list for signed-in ones. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * One slide as JSON; the format arguments are the thumbnail index and the time, so (3, 103)
     * gives thumbnailUrl t3 and time 103.
     */
    private static final String SLIDE = "{\"videoUrl\":\"\",\"thumbnailUrl\":\"t%d\",\"time\":%d}";

    @After
    public void tearDown() {
        TestSupport.useBackend(null);
    }

    private static SharedPreferences prefs() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // The default shared-preferences file, packageName_preferences in private mode: the tests
        // write the auth flag here and read the stored list from it.
        return c.getSharedPreferences(c.getPackageName() + "_preferences", 0);
    }

    /** Launches ActStart; it starts nothing before the delay and then starts the next screen and finishes. */
    private static ActStart launch(long delay) {
        long t0 = SystemClock.uptimeMillis();
        ActStart start = Robolectric.buildActivity(ActStart.class).setup().get();
        // Idles until one millisecond before the deadline, measured from before setup, so the time
        // spent building the activity counts toward the delay. With delay 2200 and 50 ms of setup,
        // it idles 2149 ms.
        TestSupport.idle(t0 + delay - 1 - SystemClock.uptimeMillis());
        assertNull(shadowOf(start).getNextStartedActivity());
        // The last millisecond must start the next screen and finish ActStart.
        TestSupport.idle(1);
        assertTrue(start.isFinishing());
        return start;
    }

    /** Signed in: the list ActStart hands to MainActivity after 2.2 s. */
    private static ArrayList<ModelMediaObject> launchSignedIn() {
        // Marks the user as signed in before the launch.
        prefs().edit().putBoolean("key_user_auth", true).commit();
        Intent main = shadowOf(launch(2200)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main.getParcelableArrayListExtra("viewpager_list");
    }

    private static String slides(int n) {
        StringBuilder s = new StringBuilder("{\"firestore\":{\"viewpager_images\":{");
        // Keys s0 to s(n-1); slide i has thumbnail ti and time 100 + i.
        for (int i = 0; i < n; i++) s.append(i > 0 ? "," : "").append("\"s").append(i).append("\":")
                .append(String.format(SLIDE, i, 100 + i));
        return s.append("}}}").toString();
    }

    @Test
    public void newUserGoesToOnboarding() {
        // Without the auth flag, the screen started after 1.5 s is onboarding, with its four
        // pages.
        ActOnBoarding onBoarding = TestSupport.launchNext(launch(1500));
        assertEquals(4, onBoarding.viewPager.getChildCount());
    }

    @Test
    public void signedInUserGetsTheFourFetchedSlides() {
        TestSupport.useBackend(slides(4));
        List<ModelMediaObject> list = launchSignedIn();
        assertEquals(4, list.size());
        assertEquals("t3", list.get(3).getThumbnailUrl());
        // The fetched list is also stored under key_user as JSON; the fourth slide keeps time 103.
        List<ModelMediaObject> stored = new Gson().fromJson(prefs().getString("key_user", ""),
                new TypeToken<List<ModelMediaObject>>() { }.getType());
        assertEquals(103, stored.get(3).getTime());
    }

    @Test
    public void otherCountsAndFailedReadsUseTheStoredOrDefaultList() {
        // First run, three slides: the default list from R.string.list_vp, which is then stored.
        TestSupport.useBackend(slides(3));
        // The default list from resources, parsed the same way, is the expected fallback.
        String defaults = RuntimeEnvironment.getApplication().getString(R.string.list_vp);
        List<ModelMediaObject> fallback = new Gson().fromJson(defaults,
                new TypeToken<List<ModelMediaObject>>() { }.getType());
        List<ModelMediaObject> list = launchSignedIn();
        assertEquals(fallback.size(), list.size());
        assertEquals(fallback.get(0).getThumbnailUrl(), list.get(0).getThumbnailUrl());
        // The stored value is the resource string itself, unchanged.
        assertEquals(defaults, prefs().getString("key_user", null));

        // A stored list, and a read that fails: the stored list, and the failure is only logged.
        prefs().edit().putString("key_user", " [" + String.format(SLIDE, 7, 7) + "] ").commit();
        // The only entry is a number, not a slide object, so the read fails.
        TestSupport.useBackend("{\"firestore\":{\"viewpager_images\":{\"bad\":5}}}");
        list = launchSignedIn();
        // The stored single slide is used despite the spaces around its array.
        assertEquals(1, list.size());
        assertEquals("t7", list.get(0).getThumbnailUrl());
        assertTrue(ShadowLog.getLogsForTag("Thalathy App ::").stream()
                .anyMatch(l -> l.msg.equals("Failed to get List")));
    }
}
