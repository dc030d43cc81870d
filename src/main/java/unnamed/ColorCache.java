/*
 * Keeps resolved color ints in static fields so that repeated lookups skip the resource system.
 * getCachedColor memoizes any color resource in a map, while the yellow and theme getters each
 * hold a single value. Every lookup goes through BaseApplication.instance, so that must be set
 * before the first call.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.qk.lib.common.BaseApplication;
import com.qk.lib.common.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 常用颜色值的缓存
 */
public class ColorCache {

    public static int yellowColor;

    public static int themeColor;

    public static Map<Integer, Integer> colorCache;

    /**
     * The first call creates the map and then always resolves the color. Later calls return a
     * stored entry, or resolve the color and store it. Entries are never removed.
     */
    public static int getCachedColor(int res) {
        if (colorCache == null) {
            colorCache = new HashMap<>();
        } else {
            if (colorCache.containsKey(res)) {
                return colorCache.get(res);
            }
        }
        int color = ContextCompat.getColor(BaseApplication.instance, res);
        colorCache.put(res, color);
        return color;
    }

    public static int getYellowColor() {
        // Zero also means "not loaded yet", so a color that resolves to 0 is read again from
        // resources on every call. getThemeColor follows the same rule.
        if (yellowColor == 0) {
            yellowColor = BaseApplication.instance.getResources().getColor(R.color.qk_yellow);
        }
        return yellowColor;
    }

    public static int getThemeColor() {
        if (themeColor == 0) {
            themeColor = BaseApplication.instance.getResources().getColor(R.color.common_theme_n);
        }
        return themeColor;
    }


}
