package d.d.c.c0;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Executor;

import d.d.c.c0.l.ConfigMetadataClient;
import d.d.c.c0.l.e_2;
import d.d.c.c0.l.f_2;
import d.d.c.c0.l.k_2;

/**
 * Stand-in for FirebaseRemoteConfig (shrunk); the instance is a
 * com.google.firebase.remoteconfig.FirebaseRemoteConfig. Values come from the activated
 * container; a missing key reads as false or "". The caches are kept in the SharedPreferences
 * file "remote_config_values", the last fetch time in "remote_config_fetch".
 */
public class c_2 {
    /** The executor activation listeners run on: the calling thread. */
    public final Executor b = Runnable::run;
    /** The fetched-configs cache. */
    public final e_2 c;
    /** The activated-configs cache. */
    public final e_2 d_5;
    /** The fetch handler. */
    public final k_2 f;

    protected c_2(Context context) {
        SharedPreferences configs = context.getSharedPreferences("remote_config_values", Context.MODE_PRIVATE);
        c = new e_2(configs, "fetched");
        d_5 = new e_2(configs, "activated");
        f = new k_2(new ConfigMetadataClient(
                context.getSharedPreferences("remote_config_fetch", Context.MODE_PRIVATE)), c);
    }

    /** getInstance. */
    public static c_2 b() {
        return FirebaseRemoteConfig.b();
    }

    /** getBoolean: true when the value is true or the string "true" (any case). */
    public boolean a(String key) {
        return Boolean.parseBoolean(c(key));
    }

    /** getString. */
    public String c(String key) {
        f_2 activated = d_5.c();
        Object value = activated == null ? null : activated.values.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
