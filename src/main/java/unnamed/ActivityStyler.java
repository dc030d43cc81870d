/*
 * Adjusts an Activity window so the status bar is transparent and painted by the window, with the
 * layout running beneath it. apply runs the transparency step first and then the dark-icon step.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏样式：透明状态栏，内容延伸到状态栏下面；浅色页面用深色状态栏图标
 */
public class ActivityStyler {

    /**
     * 深色状态栏图标需要 Android 6.0 及以上
     */
    public static boolean supportsDarkStatusIcons() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared so the color passed to setStatusBarColor takes effect;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint that color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // The new flags are OR-ed into the current visibility, so bits set earlier, such as a
        // light status bar, are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setDarkStatusIcons(Activity activity) {
        if (supportsDarkStatusIcons()) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 透明状态栏并使用深色图标（登录页、主页）
     */
    public static void apply(Activity activity) {
        setTranslucentStatus(activity);
        setDarkStatusIcons(activity);
    }
}
