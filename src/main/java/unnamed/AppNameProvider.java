/*
 * Loads the application label through the package manager on every call and returns it as a
 * String, uncached.
 */
package unnamed;

import com.qk.lib.common.BaseApplication;

/**
 * The app's name as the launcher shows it (the application label).
 */
public class AppNameProvider {

    public static String getAppName() {
        return BaseApplication.instance.getApplicationInfo().loadLabel(BaseApplication.instance.getPackageManager()).toString();
    }
}
