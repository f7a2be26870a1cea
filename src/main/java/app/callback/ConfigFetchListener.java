package app.callback;

import android.content.pm.PackageManager;

import app.helper.AppUtils;

import com.gowtham.thalapathyapp.activities.MainActivity;

public final class ConfigFetchListener implements d.d.a.c.l.c_2 {
    public final MainActivity activity;

    public ConfigFetchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(d.d.a.c.l.h_2 task) {
        MainActivity activity = this.activity;
        if (task.r()) {
            d.d.c.c0.c_2 fRemoteConfig = activity.remoteConfig;
            d.d.c.c0.l.f_2 container = fRemoteConfig.c.c();
            if (container != null) {
                d.d.c.c0.l.f_2 currentContainer = fRemoteConfig.d_5.c();
                // The container is only stored when it differs from the current one
                if (currentContainer == null || !container.d.equals(currentContainer.d)) {
                    d.d.c.c0.l.e_2 cache = fRemoteConfig.d_5;
                    synchronized (cache) {
                        cache.e = d.d.a.c.c.a.y(container);
                    }
                    cache.e(container, false).h(fRemoteConfig.b, new d.d.c.c0.a(fRemoteConfig));
                }
            }
            try {
                activity.prefs.editor.putBoolean("emergency_shutdown", fRemoteConfig.a("emergency_shutdown"));
                activity.prefs.editor.apply();
                activity.prefs.editor.putBoolean("emergency_video_shutdown", fRemoteConfig.a("emergency_videos_shutdown"));
                activity.prefs.editor.apply();
                activity.prefs.editor.putString("content_share_url", fRemoteConfig.c("content_share_url"));
                activity.prefs.editor.apply();
                activity.prefs.editor.putBoolean("show_update_ad", fRemoteConfig.a("updates_screen_ad"));
                activity.prefs.editor.apply();
                if (fRemoteConfig.a("is_update") && !activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName
                        .equalsIgnoreCase(fRemoteConfig.c("version"))) {
                    if (fRemoteConfig.a("important_update")) {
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
