package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for FirebaseMessagingService (shrunk members). A delivered intent is handled on the
 * service's worker thread, one at a time, then the service stops itself (stopSelf(startId)):
 * action {@value #ACTION_MESSAGING_EVENT} (the manifest's) turns all the intent's extras into the
 * RemoteMessage's data and calls onMessageReceived.
 */
public class FirebaseMessagingService extends Service {
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private ExecutorService worker;

    /** onNewToken. */
    public void g(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        synchronized (this) {
            if (worker == null) {
                worker = Executors.newSingleThreadExecutor(task -> {
                    Thread thread = new Thread(task, "messaging-worker");
                    thread.setDaemon(true);
                    return thread;
                });
            }
        }
        worker.execute(() -> {
            try {
                handle(intent);
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            if (worker != null) {
                worker.shutdown();
                worker = null;
            }
        }
        super.onDestroy();
    }

    private void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only this action is handled, so g is never called, unlike Firebase, which calls
        // onNewToken when a new token arrives.
        if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Map<String, String> data = new LinkedHashMap<>();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Every extra becomes data here, unlike Firebase, whose getData leaves out
                // reserved keys such as those starting with "google." or "gcm.".
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value != null) data.put(key, value.toString());
                }
            }
            onMessageReceived(new RemoteMessage(data));
        }
    }
}
