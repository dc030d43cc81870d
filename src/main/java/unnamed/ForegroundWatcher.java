/*
 * Reports app-level foreground and background transitions by counting started activities across
 * the whole Application. register stores the listener and installs the lifecycle callbacks. A
 * started count rising from 0 to 1 fires onForeground, and falling back to 0 fires onBackground.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundWatcher {

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    public ForegroundListener listener;

    public void register(final Application application, ForegroundListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    // Counts started activities to detect the app moving to the foreground or background
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {


        // One counter is shared by every activity. When one activity opens another, the new one
        // starts before the old one stops, so the count stays above 0 and no background event
        // fires.
        int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount ++;
            if (startedCount == 1 && listener != null) {
                listener.onForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount --;
            if (startedCount == 0 && listener != null) {
                listener.onBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
}
