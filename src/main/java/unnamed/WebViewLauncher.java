/*
 * Singleton that opens every H5 URL as a full web page through WebPageLauncher, whatever height is
 * passed. openForResult stores its callback before opening the page, and deliverResult hands a
 * page's result to that callback once and then clears it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * 直播间里打开的 H5 页面：交给 WebPageLauncher 的网页页面打开（height 为半屏高度，这里按整页打开）；
 * openForResult 的回调在页面回传结果时由 deliverResult 调用
 */
public class WebViewLauncher {
    private static WebViewLauncher instance;

    /**
     * 半屏网页弹窗；按整页打开时为 null
     */
    public Dialog webDialog;
    public ResultCallback resultCallback;

    public static synchronized WebViewLauncher getInstance() {
        if (instance == null) {
            instance = new WebViewLauncher();
        }
        return instance;
    }

    public void open(Activity activity, String url, String title) {
        WebPageLauncher.getInstance().openUrlWithTitle(activity, url, title);
    }

    public void open(Activity activity, String url, String title, int height) {
        open(activity, url, title);
    }

    public void openUrl(Activity activity, String url, String title) {
        open(activity, url, title);
    }

    public void openForResult(Activity activity, String url, String title, int height, ResultCallback callback) {
        // A later openForResult replaces a callback that has not been delivered yet, so only the
        // newest one receives a result.
        resultCallback = callback;
        open(activity, url, title);
    }

    /**
     * 页面回传的结果交给最近一次 openForResult 的回调（只交一次）
     */
    public void deliverResult(String data) {
        ResultCallback callback = resultCallback;
        // Cleared before the callback runs, so a second deliverResult, including one made from
        // inside the callback, finds null and does nothing.
        resultCallback = null;
        if (callback != null) {
            callback.result(data);
        }
    }
}
