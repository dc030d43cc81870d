package unnamed;

import android.webkit.ValueCallback;

/**
 * Replaces whatever value arrives with the fixed ResultInfo given to the constructor before
 * passing it on.
 */
public final class CallbackWrapper implements ValueCallback {

    public final ResultInfo value;
    public final ValueCallback callback;

    public CallbackWrapper(ResultInfo value, ValueCallback callback) {
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // A null wrapped callback turns this into a no-op.
        if (this.callback != null) {
            this.callback.onReceiveValue(value);
        }
    }
}
