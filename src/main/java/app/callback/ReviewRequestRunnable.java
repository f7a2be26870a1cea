/*
 * Opens the in-app review flow with the ReviewInfo fetched earlier, but only once the stored
 * rating_count is above two. It starts PlayCoreDialogWrapperActivity with extras under
 * confirmation_intent and result_receiver. It then hands ReviewNoOpListener and the main-thread
 * executor to the resulting task, so the outcome is not acted on.
 */
package app.callback;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.TaskExecutors;
import com.gowtham.thalapathyapp.activities.MainActivity;

import com.google.android.play.core.tasks.Task;

import java.util.concurrent.Executor;

public final class ReviewRequestRunnable implements Runnable {
    public final MainActivity activity;
    public final ReviewInfo reviewInfo;

    public ReviewRequestRunnable(MainActivity activity, ReviewInfo reviewInfo) {
        this.activity = activity;
        this.reviewInfo = reviewInfo;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        ReviewInfo reviewInfo = this.reviewInfo;
        // A missing rating_count reads as 0, so values 0 to 2 do nothing and 3 is the first value
        // that launches the flow.
        if (activity.prefs.prefs.getInt("rating_count", 0) > 2) {
            d.d.a.e.a.e.d_2 manager = activity.reviewManager;
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            d.d.a.e.a.g.n completion = new d.d.a.e.a.g.n<>();
            intent.putExtra("result_receiver", new d.d.a.e.a.e.c_2(manager.b, completion));
            activity.startActivity(intent);
            Task task = completion.a;
            ReviewNoOpListener listener = ReviewNoOpListener.instance;
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.b.a(new d.d.a.e.a.g.g_2<>(executor, listener));
            task.c();
        }
    }
}
