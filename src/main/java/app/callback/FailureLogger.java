package app.callback;

import android.util.Log;

import app.constants.Defaults;

public final class FailureLogger implements d.d.a.c.l.d_2 {
    public static final FailureLogger instance = new FailureLogger();

    @Override
    public final void c(Exception e) {
        int defaultFlag = Defaults.ZERO;
        Log.v("Thalathy App ::", "Failed to get List");
    }
}
