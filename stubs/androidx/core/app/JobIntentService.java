package androidx.core.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for androidx core JobIntentService (real names): a started service that hands each
 * intent to {@link #onHandleWork} on one worker thread, one at a time, and stops itself when the
 * last one is done. No field or nested type may be named c or d here: app classes extend this one.
 */
public abstract class JobIntentService extends Service {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService worker;
    /** Intents started but not finished; read and written on the main thread only. */
    private int pendingWork;

    /** Queues the work: starts the service with a copy of the intent aimed at that class. */
    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        // The jobId is ignored and the work always goes through startService; androidx schedules
        // it as a JobScheduler job on API 26 and later.
        context.startService(new Intent(work).setClass(context, cls));
    }

    /** Runs on the worker thread for each queued intent. */
    public abstract void onHandleWork(Intent intent);

    /**
     * Called when the service is destroyed with work still queued. True lets the queued work
     * finish; false drops it and interrupts the running one.
     */
    public boolean onStopCurrentWork() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        worker = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        pendingWork++;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (intent != null) {
                        onHandleWork(intent);
                    }
                } finally {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pendingWork--;
                            stopSelf(startId);
                        }
                    });
                }
            }
        });
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This stub always gives null; on API 26 and later androidx returns the binder of its job
        // engine here.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingWork > 0 && !onStopCurrentWork()) {
            worker.shutdownNow();
        } else {
            worker.shutdown();
        }
    }
}
