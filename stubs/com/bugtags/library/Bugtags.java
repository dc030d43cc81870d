// Stand-in for the Bugtags SDK (com.bugtags.library, bug reporting; not served by the registry).
// A reporting service: it keeps the user data it is given and reports nothing.
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

public class Bugtags {

    private static final Map<String, String> userData = new HashMap<>();

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    public static synchronized void setUserData(String key, String value) {
        userData.put(key, value);
    }
}
