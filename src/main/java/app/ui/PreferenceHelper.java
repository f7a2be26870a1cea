/*
 * Reads two settings from the shared preferences file named after the package plus "_preferences".
 * getUserKey returns the stored key trimmed, or an empty string when none is stored, and
 * isEmergencyShutdown defaults to false.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {


    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences(
                context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getUserKey() {
        String key = prefs.getString("key_user", "");
        return key != null ? key.trim() : "";
    }

    public boolean isEmergencyShutdown() {
        return prefs.getBoolean("emergency_shutdown", false);
    }
}
