package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Backend;

import java.util.Date;
import java.util.concurrent.Executor;

/** Stand-in for Remote Config ConfigFetchHandler (shrunk field h): what a fetch needs. */
public class ConfigFetchHandler {
    /** The metadata client (last fetch time, settings). */
    public final ConfigMetadataClient h;
    public final ConfigCacheClient fetchedConfigsCache;
    /** The executor fetches run on: the calling thread, since the backend file is read at once. */
    public final Executor executor = Runnable::run;

    public ConfigFetchHandler(ConfigMetadataClient metadata, ConfigCacheClient fetchedConfigsCache) {
        this.h = metadata;
        this.fetchedConfigsCache = fetchedConfigsCache;
    }

    /**
     * The fetch's continuation of the cached container: unless the last fetch is younger than the
     * minimum interval, it reads the "remoteConfig" section of the backend data file into the
     * fetched cache and notes the fetch time. Its task gives the new container, or null when the
     * fetch was skipped.
     */
    public static class FetchIfCacheExpired implements Continuation<ConfigContainer, Task<Object>> {
        private final ConfigFetchHandler handler;
        private final long minIntervalSeconds;

        public FetchIfCacheExpired(ConfigFetchHandler handler, long minIntervalSeconds) {
            this.handler = handler;
            this.minIntervalSeconds = minIntervalSeconds;
        }

        @Override
        public Task<Object> then(Task<ConfigContainer> fetchedTask) {
            long now = System.currentTimeMillis();
            long last = handler.h.c.getLong(ConfigMetadataClient.LAST_FETCH_TIME, -1L);
            if (last >= 0 && now - last < minIntervalSeconds * 1000L) {
                // A skipped fetch gives null here, where Firebase gives a response marking the
                // local cache as used.
                return Tasks.forResult(null);
            }
            // The values come from the local backend data file, not from the Remote Config server
            // that Firebase calls.
            ConfigContainer container = new ConfigContainer(new Date(now), Backend.section("remoteConfig"));
            handler.fetchedConfigsCache.put(container, true);
            handler.h.c.edit().putLong(ConfigMetadataClient.LAST_FETCH_TIME, now).apply();
            return Tasks.forResult(container);
        }
    }
}
