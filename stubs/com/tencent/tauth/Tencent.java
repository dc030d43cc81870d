// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect; not served by the registry).
// There is no QQ app or QQ server here: login and share answer as cancelled. Only a test's own
// call to setLoginResponse makes login answer with that response (openid, access_token,
// expires_in), which also opens the session; only a test's own call to setShareClient puts a QQ
// client in place that takes shares (kept for the test, getLastShare) and answers them as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {

    private static JSONObject loginResponse;
    private static boolean shareClient;
    private static Bundle lastShare;

    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /**
     * For tests: the response the next logins answer with; null makes them cancelled again.
     */
    public static synchronized void setLoginResponse(JSONObject response) {
        loginResponse = response;
    }

    /**
     * For tests: a QQ client that takes shares, or none (false); each call starts with no share taken.
     */
    public static synchronized void setShareClient(boolean inPlace) {
        shareClient = inPlace;
        lastShare = null;
    }

    /**
     * For tests: the params of the last share the QQ client took (QQ or Qzone); null when none.
     */
    public static synchronized Bundle getLastShare() {
        return lastShare;
    }

    private static void share(Bundle params, IUiListener listener) {
        boolean taken;
        synchronized (Tencent.class) {
            taken = shareClient;
            if (taken) {
                lastShare = new Bundle(params);
            }
        }
        if (!taken) {
            listener.onCancel();
        } else {
            listener.onComplete(new JSONObject());
        }
    }

    public String getAppId() {
        return appId;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject response;
        synchronized (Tencent.class) {
            response = loginResponse;
        }
        if (response == null) {
            listener.onCancel();
            return 0;
        }
        openId = response.optString("openid");
        accessToken = response.optString("access_token");
        expiresAt = System.currentTimeMillis() + response.optLong("expires_in") * 1000L;
        listener.onComplete(response);
        return 0;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
        expiresAt = 0;
    }

    public boolean isSessionValid() {
        return accessToken != null && accessToken.length() > 0 && System.currentTimeMillis() < expiresAt;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
