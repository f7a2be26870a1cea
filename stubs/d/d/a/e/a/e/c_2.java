package d.d.a.e.a.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import d.d.a.e.a.g.n;

/**
 * Stand-in for Play Core's review-flow result receiver (shrunk names): when the review activity
 * answers, the flow's task completes.
 */
public class c_2 extends ResultReceiver {
    private final n<Void> completion;

    public c_2(Handler handler, n<Void> completion) {
        super(handler);
        this.completion = completion;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        completion.setResult(null);
    }
}
