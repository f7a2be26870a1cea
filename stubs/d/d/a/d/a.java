package d.d.a.d;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/** Stand-in for a merged Play services helper: the Play Core component enabler. */
public final class a {
    private a() {
    }

    /** Enables the component (flags e.g. DONT_KILL_APP) unless it is already enabled. */
    public static void h(PackageManager pm, ComponentName component, int flags) {
        if (pm.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, flags);
        }
    }
}
