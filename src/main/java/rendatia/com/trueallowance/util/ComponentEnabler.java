package rendatia.com.trueallowance.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * A utility class for manipulating component enabled state.
 */
public final class ComponentEnabler {

    /**
     * Sets the enable state of a given component class.
     *
     * @param context        The context to use.
     * @param targetClass    The target class whose enable state is being set.
     * @param enabled        True if enabled otherwise false.
     */
    public static void setComponentEnabled(Context context, Class targetClass,
                                           boolean enabled) {
        // When enabled is false, the state is set explicitly to DISABLED rather than reverting to
        // the manifest default. DONT_KILL_APP keeps the running app process alive across the
        // change.
        ComponentName componentName = new ComponentName(context, targetClass);
        context.getPackageManager().setComponentEnabledSetting(componentName,
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
