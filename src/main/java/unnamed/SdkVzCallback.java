package unnamed;

import android.webkit.ValueCallback;

/**
 * Ignores the received value; records the sdk_vz stat and sets the 8192 flag through SdkSetup.
 */
public final class SdkVzCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        StatRecorder.INSTANCE.record("sdk_vz");
        SdkSetup.setFlag(8192L);
    }
}
