/*
 * Reads the system display metrics once at class load and uses them for dp-to-pixel conversion and
 * the screen size fields. It also sizes a status-bar placeholder view.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸与 dp 换算
 */
public class DensityUtil {
    /**
     * The system Resources metrics are read at class load, so screenWidth and screenHeight keep
     * those values afterwards.
     */
    private static final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

    /**
     * 屏幕宽高（像素）
     */
    public static int screenWidth = metrics.widthPixels;
    public static int screenHeight = metrics.heightPixels;

    public static int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel, for example 10 dp at density 2.75 is 27.5 + 0.5,
        // which truncates to 28.
        return (int) (dp * metrics.density + 0.5f);
    }

    /**
     * 把状态栏占位 View 的高度设为状态栏高度，返回状态栏高度
     */
    public static int applyStatusBarHeight(View view) {
        int height = 0;
        int resId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform has no status_bar_height resource, the height stays 0.
        if (resId > 0) {
            height = Resources.getSystem().getDimensionPixelSize(resId);
        }
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // A view without layout params is left unchanged, but the height is still returned.
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
        return height;
    }
}
