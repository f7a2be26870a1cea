package app.token;

import android.util.Log;

import app.constants.Defaults;

import d.d.a.c.l.c_2;
import d.d.a.c.l.h_2;

public final class TokenLogger implements c_2 {
    public static final TokenLogger instance = new TokenLogger();

    @Override
    public final void a(h_2 task) {
        int defaultValue = Defaults.ZERO;
        if (task.r()) {
            Log.v("Thalathy App ::", "TOOKEN@::: received");
        }
    }
}
