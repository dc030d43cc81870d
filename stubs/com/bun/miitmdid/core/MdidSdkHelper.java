// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper; a device service backed by
// the phone maker's identifier service; not served by the registry). No such service exists on
// this host: the device is answered as not supported, and the listener is told so with a supplier
// whose identifiers are empty.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return "";
                }

                @Override
                public String getVAID() {
                    return "";
                }

                @Override
                public String getAAID() {
                    return "";
                }
            });
        }
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
