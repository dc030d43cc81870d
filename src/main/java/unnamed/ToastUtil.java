/*
 * Shows toasts with the application context from any thread. The private show skips empty text,
 * shows the toast directly on the main thread and otherwise posts the same work to a main-looper
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.qk.lib.common.BaseApplication;

/**
 * Toast 提示，可在任意线程调用，空文本不提示
 */
public class ToastUtil {
    /**
     * Bound to the main looper when the class loads, so posted toasts always run on the main
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Comparing loopers avoids a post when the caller is already on the main thread, so the
        // toast is shown before show returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.context, text, duration).show();
        } else {
            handler.post(new Runnable() {
                public void run() {
                    Toast.makeText(BaseApplication.context, text, duration).show();
                }
            });
        }
    }
}
