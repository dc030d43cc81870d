/*
 * Obtains device identifiers through the MdidSdkHelper SDK and keeps them in static fields. init
 * stores the callback before starting the SDK, because the listener looks the callback up when
 * results arrive. The listener then records the support flag, OAID, VAID and AAID, and passes a
 * multi-line summary to that callback. The SDK's return code is only logged.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidManager {
    public static final String TAG = "is";
    /**
     * These defaults stay in place until the SDK reports through its listener.
     */
    public static boolean supported = false;
    public static String oaid = "";
    public static String vaid = "";
    public static String aaid = "";
    public static OaidCallback callback;

    public OaidManager() {
    }

    public static OaidCallback getCallback() {
        return callback;
    }

    public static void init(Context applicationContext, OaidCallback cbk) {
        callback = cbk;
        DateFormatter.start();
        int code = initSdk(applicationContext);
        DateFormatter.end("OaidManager getDeviceIds");
        Logger2.debug(TAG, "return value: " + code);
    }

    public static int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean support, IdSupplier idSupplier) {
                // A null supplier leaves the previous values untouched, and the callback is not
                // called.
                if (idSupplier == null) {
                    return;
                }
                supported = support;
                oaid = idSupplier.getOAID();
                vaid = idSupplier.getVAID();
                aaid = idSupplier.getAAID();
                StringBuilder sb = (new StringBuilder()).append("support: ");
                String supportText;
                if (supported) {
                    supportText = "true";
                } else {
                    supportText = "false";
                }

                // Each of the four lines ends with a newline; the first reads, for example,
                // support: true.
                sb.append(supportText).append("\n").append("OAID: ").append(oaid).append("\n").append("VAID: ").append(vaid).append("\n").append("AAID: ").append(aaid).append("\n");
                if (OaidManager.getCallback() != null) {
                    OaidManager.getCallback().onResult(sb.toString());
                }

            }
        });
    }

    public interface OaidCallback {
        void onResult(@NonNull String result);
    }
}
