/*
 * Looks up Android resource ids by name and type within the app's package.
 */
package unnamed;

import android.content.Context;

import com.qk.lib.common.BaseApplication;

public class ResourceUtils {
    public ResourceUtils() {
    }

    public static int getDrawableId(Context context, String dir) {
        return getResourceId(context, dir, "drawable");
    }

    public static int getResourceId(Context context, String val, String type) {
        // A null context falls back to the application context; getIdentifier returns 0 when no
        // resource matches.
        if (context == null) {
            context = BaseApplication.appContext;
        }

        return context.getResources().getIdentifier(val, type, context.getPackageName());
    }
}
