package d.d.a.e.a.e;

import android.app.PendingIntent;
import android.content.Intent;

import d.d.a.e.a.g.n;

/**
 * Stand-in for Play Core's requestInAppReview call (shrunk names): the service's answer is a
 * ReviewInfo whose intent opens the review flow.
 */
public class f_2 implements Runnable {
    private final h_2 service;
    private final n<a> result;

    /** The first source would carry the call's failure; this local call cannot fail. */
    public f_2(h_2 service, n<a> failure, n<a> result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        PendingIntent flow = PendingIntent.getActivity(service.context, 0, new Intent(),
                PendingIntent.FLAG_IMMUTABLE);
        result.setResult(new a(flow));
    }
}
