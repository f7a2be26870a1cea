package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Executor;

/**
 * Stand-in for FirebaseRemoteConfig. One instance per Firebase app; needs
 * FirebaseApp.initializeApp(Context) first. Values come from the activated container; a missing
 * key reads as false or "". The caches are kept in the SharedPreferences file
 * "remote_config_values", the last fetch time in "remote_config_fetch".
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    /** The executor activation listeners run on: the calling thread. */
    public final Executor executor = Runnable::run;
    public final ConfigCacheClient fetchedConfigsCache;
    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigFetchHandler fetchHandler;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
        Context context = app.context;
        SharedPreferences configs = context.getSharedPreferences("remote_config_values", Context.MODE_PRIVATE);
        fetchedConfigsCache = new ConfigCacheClient(configs, "fetched");
        activatedConfigsCache = new ConfigCacheClient(configs, "activated");
        fetchHandler = new ConfigFetchHandler(new ConfigMetadataClient(
                context.getSharedPreferences("remote_config_fetch", Context.MODE_PRIVATE)), fetchedConfigsCache);
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    /** True when the value is true or the string "true" (any case). */
    public boolean getBoolean(String key) {
        // Only "true" in any case counts, unlike Firebase, which also reads "1", "t", "yes", "y"
        // and "on" as true.
        return Boolean.parseBoolean(getString(key));
    }

    public String getString(String key) {
        // Only activated values are read, unlike Firebase, which falls back to the in-app defaults
        // before giving "".
        ConfigContainer activated = activatedConfigsCache.getBlocking();
        Object value = activated == null ? null : activated.values.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The success listener of putting the fetched container as the activated one: clears the fetched cache. */
    public static final class ActivatePutListener implements OnSuccessListener<ConfigContainer> {
        private final FirebaseRemoteConfig remoteConfig;

        public ActivatePutListener(FirebaseRemoteConfig remoteConfig) {
            this.remoteConfig = remoteConfig;
        }

        @Override
        public void onSuccess(ConfigContainer activated) {
            remoteConfig.fetchedConfigsCache.clear();
        }
    }

    /** The success continuation of a fetch: its result becomes null. */
    public static final class IgnoreFetchResult implements SuccessContinuation<Object, Void> {
        public static final IgnoreFetchResult INSTANCE = new IgnoreFetchResult();

        private IgnoreFetchResult() {
        }

        @Override
        public Task<Void> then(Object fetchResult) {
            return Tasks.forResult(null);
        }
    }
}
