package d.d.c.c0.l;

import android.content.SharedPreferences;

/**
 * Stand-in for Remote Config's metadata client (its shrunk name is never written by the app): the
 * settings file, holding the stand-in's last fetch time ("lastFetch") and the app's
 * "is_developer_mode_enabled" flag.
 */
public class ConfigMetadataClient {
    static final String LAST_FETCH_TIME = "lastFetch";

    /** The settings SharedPreferences. */
    public final SharedPreferences c;

    public ConfigMetadataClient(SharedPreferences settings) {
        this.c = settings;
    }
}
