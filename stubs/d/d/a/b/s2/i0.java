package d.d.a.b.s2;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for ExoPlayer's Util. */
public final class i0 {

    private i0() {
    }

    /** getUserAgent: the application name and the app's version name, "name/version". */
    public static String C(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        return applicationName + "/" + version;
    }
}
