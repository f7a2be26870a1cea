package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/**
 * Stand-in for Remote Config's ConfigMetadataClient (shrunk field c): the settings file, holding
 * the stand-in's last fetch time ("lastFetch") and the app's "is_developer_mode_enabled" flag.
 */
public class ConfigMetadataClient {
    static final String LAST_FETCH_TIME = "lastFetch";

    /** The settings SharedPreferences. */
    public final SharedPreferences c;

    public ConfigMetadataClient(SharedPreferences settings) {
        this.c = settings;
    }
}
