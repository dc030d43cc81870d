/*
 * Handles a failed setup step: logs it, marks the shared WebViewSetup failed under its lock, then
 * reports the ResultInfo and passes code 3 plus its details to the listener.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class FailureCallback implements ValueCallback {
    public final WebViewSetup setup;
    public final SetupListener listener;

    public FailureCallback(final WebViewSetup setup, SetupListener listener) {
        this.setup = setup;
        this.listener = listener;
    }

    @Override
    public final void onReceiveValue(Object result) {
        // Any value that is not a ResultInfo makes this cast throw ClassCastException.
        final ResultInfo info = (ResultInfo) result;
        Logger.log(WebViewSetup.TAG, "failed");
        synchronized (setup) {
            WebViewSetup.onSetupFailed(setup);
        }
        info.report();
        listener.onResult(3, info.getDetails());
    }
}
