package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Remote Config ConfigCacheClient: one container (fetched, or activated),
 * kept under a key of a SharedPreferences file so it outlives the process, with the task of the
 * in-memory copy in cachedContainerTask.
 */
public class ConfigCacheClient {
    private final SharedPreferences storage;
    private final String key;

    /** The cached container task; null until first read. */
    public Task<ConfigContainer> cachedContainerTask;

    public ConfigCacheClient(SharedPreferences storage, String key) {
        this.storage = storage;
        this.key = key;
    }

    /** The container, or null when there is none. */
    public synchronized ConfigContainer getBlocking() {
        if (cachedContainerTask != null && cachedContainerTask.isSuccessful()) {
            return cachedContainerTask.getResult();
        }
        return ConfigContainer.fromJson(storage.getString(key, null));
    }

    /** Stores the container; the in-memory copy too when asked. */
    public Task<ConfigContainer> put(ConfigContainer container, boolean updateInMemory) {
        // The write finishes and the task is complete before put returns, unlike Firebase, which
        // writes on a background executor and completes later.
        storage.edit().putString(key, container.toJson()).apply();
        Task<ConfigContainer> task = Tasks.forResult(container);
        if (updateInMemory) {
            synchronized (this) {
                cachedContainerTask = task;
            }
        }
        return task;
    }

    /** A task of the container (null when there is none). */
    public synchronized Task<ConfigContainer> get() {
        if (cachedContainerTask == null || !cachedContainerTask.isSuccessful()) {
            cachedContainerTask = Tasks.forResult(ConfigContainer.fromJson(storage.getString(key, null)));
        }
        return cachedContainerTask;
    }

    /** Forgets the container, stored and in memory. */
    public void clear() {
        synchronized (this) {
            cachedContainerTask = Tasks.forResult(null);
        }
        storage.edit().remove(key).apply();
    }
}
