/*
 * Receives the result of an in-app review info request. On success it stores the ReviewInfo on the
 * main activity and posts a ReviewRequestRunnable to run 6000 ms later. A failed request is
 * ignored.
 */
package app.callback;

import android.os.Handler;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.gowtham.thalapathyapp.activities.MainActivity;

import com.google.android.play.core.tasks.Task;

public final class ReviewInfoListener implements OnCompleteListener {
    public final MainActivity activity;

    public ReviewInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity activity = this.activity;
        if (task.isSuccessful()) {
            activity.reviewInfo = (ReviewInfo) task.getResult();
            new Handler().postDelayed(new ReviewRequestRunnable(activity, activity.reviewInfo), 6000L);
        }
    }
}
