/*
 * Uses PackageManager to check whether another app is installed, and opens the system notification
 * settings for a package.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * 外部应用：是否安装、打开系统设置
 */
public class ExternalOpener {

    /**
     * showTip 为 true 时，没有安装会提示
     */
    public static boolean isInstalled(Context context, String packageName, boolean showTip) {
        boolean installed = isAppInstalled(context, packageName);
        if (!installed && showTip) {
            // The "tip" is only a debug log line. Nothing is shown to the user.
            Logger2.debug("ExternalOpener", packageName + " not installed");
        }
        return installed;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开本应用的通知设置
     */
    public static void openPushSettings(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        // The package is passed both as an extra and as a package: uri, so settings screens that
        // read either one find it.
        intent.setData(Uri.fromParts("package", packageName, null));
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
