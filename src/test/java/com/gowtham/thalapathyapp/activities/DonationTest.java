/*
 * Tests the donation screen against the billing service kept in the screen's private
 * "purchaseHelper" field. Each of the three buttons logs a "Billing" line naming its product when
 * no purchase goes ahead. A purchase reported through the service shows a thank-you dialog that
 * only its Dismiss button closes. After the screen is destroyed, a reported purchase shows
 * nothing.
 */
package com.gowtham.thalapathyapp.activities;

import static com.gowtham.thalapathyapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import com.gowtham.thalapathyapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import d.f.a.n;
import d.f.a.o;

@RunWith(RobolectricTestRunner.class)
public class DonationTest {

    /** The billing service the screen registered with; only a test reports a purchase through it. */
    private static n billing(ActDonation activity) {
        // The field is read by reflection and then unwrapped with a(). Renaming the field
        // therefore breaks these tests at run time, not at compile time.
        return ((o) ReflectionHelpers.getField(activity, "purchaseHelper")).a();
    }

    @Test
    public void donate() {
        ActDonation activity = Robolectric.buildActivity(ActDonation.class).setup().get();
        assertEquals("Support the developer \u2764",
                ((TextView) activity.findViewById(R.id.text_view)).getText().toString());

        // Clearing the log ensures only the lines from these three clicks are counted. The
        // expected list must follow the click order: 1, 3, then 5 USD.
        ShadowLog.clear();
        activity.findViewById(R.id.btn_1usd).performClick();
        activity.findViewById(R.id.btn_3usd).performClick();
        activity.findViewById(R.id.btn_5usd).performClick();
        idle(1000);
        List<String> asked = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Billing")) {
            asked.add(item.msg);
        }
        assertEquals(List.of("Billing unavailable: product_coffee not purchased",
                "Billing unavailable: product_burger not purchased",
                "Billing unavailable: product_meal not purchased"), asked);
        // None of the failed attempts may open a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // The test plays the billing side here. idle(100) lets a posted dialog appear before it is
        // checked.
        billing(activity).reportPurchase("product_burger");
        idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Thank you for your support!",
                ((TextView) shadowOf(dialog).getView()).getText().toString());
        Button dismiss = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Dismiss", dismiss.getText().toString());
        dismiss.performClick();
        idle(100);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thankYouStaysUntilDismissed() {
        ActDonation activity = Robolectric.buildActivity(ActDonation.class).setup().get();
        billing(activity).reportPurchase("product_coffee");
        idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The back press must not close the dialog, so it has to be non-cancelable.
        dialog.onBackPressed();
        idle(100);
        assertTrue(dialog.isShowing());
        // The Dismiss button's text must use R.color.bgColor.
        assertEquals(activity.getResources().getColor(R.color.bgColor),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
    }

    @Test
    public void leavingReleasesBilling() {
        ActivityController<ActDonation> controller = Robolectric.buildActivity(ActDonation.class).setup();
        ActDonation activity = controller.get();
        n service = billing(activity);
        // Back only marks the screen finishing. The controller then runs pause, stop and destroy
        // the way the system would.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // A purchase reported after destroy must show no dialog, which proves the screen let go of
        // the service.
        service.reportPurchase("product_meal");
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());

        // Destroyed before onPostCreate: nothing to release, and no crash.
        Robolectric.buildActivity(ActDonation.class).create().destroy();
    }
}
