package d.d.a.e.a.e;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.play.core.review.ReviewInfo;

import d.d.a.e.a.g.n;

/**
 * Stand-in for Play Core's requestInAppReview call (shrunk names): the service's answer is a
 * ReviewInfo whose intent opens the review flow.
 */
public class f_2 implements Runnable {
    private final h_2 service;
    private final n<ReviewInfo> result;

    /** The first source would carry the call's failure; this local call cannot fail. */
    public f_2(h_2 service, n<ReviewInfo> failure, n<ReviewInfo> result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        // The intent is empty, unlike the Play Store's, which opens its review screen.
        PendingIntent flow = PendingIntent.getActivity(service.context, 0, new Intent(),
                PendingIntent.FLAG_IMMUTABLE);
        result.setResult(new ReviewInfo(flow));
    }
}
