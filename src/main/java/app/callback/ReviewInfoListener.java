package app.callback;

import android.os.Handler;

import com.gowtham.thalapathyapp.activities.MainActivity;

import d.d.a.e.a.g.r;

public final class ReviewInfoListener implements d.d.a.e.a.g.a {
    public final MainActivity activity;

    public ReviewInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(r task) {
        MainActivity activity = this.activity;
        if (task.e()) {
            activity.reviewInfo = (d.d.a.e.a.e.a) task.d();
            new Handler().postDelayed(new ReviewRequestRunnable(activity, activity.reviewInfo), 6000L);
        }
    }
}
