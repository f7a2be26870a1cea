/*
 * Handles the end of a remote-config fetch for the main activity. On success it moves the fetched
 * config into the activated cache when it has changed, copies four remote values into the
 * activity's preferences, and decides whether to show an update dialog. Activation runs first so
 * that the getBoolean and getString reads on the same FirebaseRemoteConfig see the newly fetched
 * values. A failed task is ignored, and stored preferences keep their old values.
 */
package app.callback;

import android.content.pm.PackageManager;

import app.helper.AppUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.gowtham.thalapathyapp.activities.MainActivity;

public final class ConfigFetchListener implements OnCompleteListener {
    public final MainActivity activity;

    public ConfigFetchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity activity = this.activity;
        if (task.isSuccessful()) {
            FirebaseRemoteConfig fRemoteConfig = activity.remoteConfig;
            // getBlocking waits for the cache read. A null container skips activation, but the
            // preference writes below still run with whatever values are already active.
            ConfigContainer container = fRemoteConfig.fetchedConfigsCache.getBlocking();
            if (container != null) {
                ConfigContainer currentContainer = fRemoteConfig.activatedConfigsCache.getBlocking();
                // The container is only stored when it differs from the current one
                if (currentContainer == null || !container.d.equals(currentContainer.d)) {
                    ConfigCacheClient cache = fRemoteConfig.activatedConfigsCache;
                    // The cached task is replaced under the cache's lock, so readers get the new
                    // container before the asynchronous put finishes.
                    synchronized (cache) {
                        cache.cachedContainerTask = Tasks.forResult(container);
                    }
                    cache.put(container, false).addOnSuccessListener(fRemoteConfig.executor, new FirebaseRemoteConfig.ActivatePutListener(fRemoteConfig));
                }
            }
            try {
                // Each put is followed by its own apply. Two remote keys differ from the stored
                // names: emergency_videos_shutdown and updates_screen_ad.
                activity.prefs.editor.putBoolean("emergency_shutdown", fRemoteConfig.getBoolean("emergency_shutdown"));
                activity.prefs.editor.apply();
                activity.prefs.editor.putBoolean("emergency_video_shutdown", fRemoteConfig.getBoolean("emergency_videos_shutdown"));
                activity.prefs.editor.apply();
                activity.prefs.editor.putString("content_share_url", fRemoteConfig.getString("content_share_url"));
                activity.prefs.editor.apply();
                activity.prefs.editor.putBoolean("show_update_ad", fRemoteConfig.getBoolean("updates_screen_ad"));
                activity.prefs.editor.apply();
                // A prompt appears only when is_update is true and the installed versionName
                // differs from the remote version, ignoring case. For example, installed 2.1
                // against remote 2.1 shows nothing, while remote 2.2 shows a dialog, and
                // important_update picks which one.
                if (fRemoteConfig.getBoolean("is_update") && !activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName
                        .equalsIgnoreCase(fRemoteConfig.getString("version"))) {
                    if (fRemoteConfig.getBoolean("important_update")) {
                        AppUtils.showNewVersionDialog(activity);
                    } else {
                        AppUtils.showNewVersionDialogAlt(activity);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
