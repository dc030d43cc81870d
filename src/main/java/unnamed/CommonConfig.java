/*
 * Holds one process-wide CommonHttpListener, set through setCommonListener. It reports that
 * listener's readiness, and while no listener is set it logs an error and answers false.
 */
package unnamed;

import android.util.Log;

public class CommonConfig {



    public static CommonHttpListener commonListener;

    public static boolean isCommonListenerReady() {
        CommonHttpListener listener = CommonConfig.commonListener;
        if (listener == null) {
            Log.e("CommonConfig", "CommonHttpListener is null");
            return false;
        } else {
            return listener.isCommonListenerReady();
        }
    }

    public static void setCommonListener(CommonHttpListener listener) {
        commonListener = listener;
    }

}
