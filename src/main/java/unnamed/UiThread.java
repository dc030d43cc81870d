/*
 * Posts runnables to a shared main-looper handler; the work runs on a later turn of the loop, even
 * when it is posted from the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行
 */
public class UiThread {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
