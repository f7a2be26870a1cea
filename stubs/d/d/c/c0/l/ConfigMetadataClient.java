package d.d.c.c0.l;

import android.content.SharedPreferences;

/**
 * Stand-in for Remote Config's metadata client (its shrunk name is never written by the app): the
 * settings file, holding "last_fetch_time_in_millis" and "is_developer_mode_enabled".
 */
public class ConfigMetadataClient {
    static final String LAST_FETCH_TIME = "last_fetch_time_in_millis";

    /** The settings SharedPreferences. */
    public final SharedPreferences c;

    public ConfigMetadataClient(SharedPreferences settings) {
        this.c = settings;
    }
}
