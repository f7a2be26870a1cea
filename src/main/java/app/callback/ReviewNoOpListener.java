/*
 * Shared completion listener for the review flow that takes no action on the result, whether the
 * task succeeded or failed.
 */
package app.callback;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.gowtham.thalapathyapp.activities.MainActivity;

import com.google.android.play.core.tasks.Task;

public final class ReviewNoOpListener implements OnCompleteListener {
    public static final ReviewNoOpListener instance = new ReviewNoOpListener();

    @Override
    public final void onComplete(Task task) {
        int none = MainActivity.NONE;
    }
}
