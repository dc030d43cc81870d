// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk, the 4.x API; the registry serves only a later SDK with another API).
// install keeps the app key; there is no Weibo app on this host.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo authInfo;

    public static synchronized void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static synchronized AuthInfo getAuthInfo() {
        return authInfo;
    }
}
