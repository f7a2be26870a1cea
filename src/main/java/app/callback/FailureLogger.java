package app.callback;

import android.util.Log;

import com.gowtham.thalapathyapp.activities.ActStart;

public final class FailureLogger implements d.d.a.c.l.d_2 {
    public static final FailureLogger instance = new FailureLogger();

    @Override
    public final void c(Exception e) {
        int defaultFlag = ActStart.defaultFlag;
        Log.v("Thalathy App ::", "Failed to get List");
    }
}
