/*
 * Checks that each start of the main screen adds one to "rating_count". On the third start, the
 * in-app review flow's activity is started about six seconds of looper time later. On the second
 * start, nothing is started even after seven seconds.
 */
package com.gowtham.thalapathyapp.activities;

import static com.gowtham.thalapathyapp.activities.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.gowtham.thalapathyapp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    /** The review flow's intent among the activities the screen started, or null. */
    private static Intent reviewStarted(MainActivity activity) {
        Intent next;
        // The loop drains every started activity and skips the others. Each intent read here is
        // removed, so a later call sees only newer starts.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(PlayCoreDialogWrapperActivity.class.getName())) return next;
        }
        return null;
    }

    @Test
    public void thirdStartOpensReviewFlowAfterSixSeconds() {
        TestSupport.useBackend(null);
        // Seeding the count with 2 means this launch raises it to 3.
        prefs().edit().putInt("rating_count", 2).commit();
        MainActivity activity = launch();
        assertEquals(3, prefs().getInt("rating_count", 0));
        // With the 500 ms that launch already idled, the clock is at 5.5 s and the flow has not
        // started. After 1000 ms more, at 6.5 s, it has.
        TestSupport.idle(5000);
        assertNull(reviewStarted(activity));
        TestSupport.idle(1000);
        Intent review = reviewStarted(activity);
        assertNotNull(review.getParcelableExtra("confirmation_intent"));
        assertNotNull(review.getParcelableExtra("result_receiver"));
    }

    @Test
    public void secondStartOpensNoReviewFlow() {
        TestSupport.useBackend(null);
        prefs().edit().putInt("rating_count", 1).commit();
        MainActivity activity = launch();
        assertEquals(2, prefs().getInt("rating_count", 0));
        // Seeding 1 makes this the second start. 7000 ms is well past the time at which the third
        // start opens the flow.
        TestSupport.idle(7000);
        assertNull(reviewStarted(activity));
    }
}
