/*
 * Logs each received result at debug level and records the csc_ddsp stat event; the setup argument
 * is not kept.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class LogResultCallback implements ValueCallback {
    public LogResultCallback(WebViewSetup setup) {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // A value that is not a ResultData makes this cast throw ClassCastException.
        ResultData responseData = (ResultData) obj;
        Logger4.debug(WebViewSetup.TAG, "success " + responseData);
        StatRecorder.INSTANCE.record("csc_ddsp");
    }
}
