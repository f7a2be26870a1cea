package c.h.c;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Stand-in for androidx core JobIntentService under its shrunk names: the behaviour is in
 * {@link JobIntentService}; d = onHandleWork, e = onStopCurrentWork, a = enqueueWork.
 * No field or nested type may be named c or d here: app classes extend this one.
 */
public abstract class g_2 extends JobIntentService {

    /** enqueueWork */
    public static void a(Context context, Class<?> cls, int jobId, Intent work) {
        enqueueWork(context, cls, jobId, work);
    }

    /** onHandleWork */
    public abstract void d(Intent intent);

    /** onStopCurrentWork */
    public boolean e() {
        return true;
    }

    @Override
    public void onHandleWork(Intent intent) {
        d(intent);
    }

    @Override
    public boolean onStopCurrentWork() {
        return e();
    }
}
