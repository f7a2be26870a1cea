/*
 * Sends the start screen to the onboarding activity and then finishes the start activity. Because
 * the start activity is finished, pressing back from onboarding does not return to it.
 */
package app.callback;

import android.content.Intent;

import com.gowtham.thalapathyapp.activities.ActOnBoarding;
import com.gowtham.thalapathyapp.activities.ActStart;

public final class OnboardingLaunchRunnable implements Runnable {
    public final ActStart activity;

    public OnboardingLaunchRunnable(ActStart activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActStart activity = this.activity;
        activity.startActivity(new Intent(activity, ActOnBoarding.class));
        activity.finish();
    }
}
