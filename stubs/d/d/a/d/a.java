package d.d.a.d;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/** Stand-in for two merged Play services helpers: Preconditions.checkNotNull and a Play Core component enabler. */
public final class a {
    private a() {
    }

    /** Preconditions.checkNotNull: NullPointerException with the message when ref is null. */
    public static <T> T O(T ref, Object message) {
        if (ref == null) throw new NullPointerException(String.valueOf(message));
        return ref;
    }

    /** Enables the component (flags e.g. DONT_KILL_APP) unless it is already enabled. */
    public static void h(PackageManager pm, ComponentName component, int flags) {
        if (pm.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, flags);
        }
    }
}
