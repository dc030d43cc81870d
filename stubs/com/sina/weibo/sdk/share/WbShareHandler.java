// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk, the 4.x API; the registry serves only a later SDK with another API).
// There is no Weibo app here: shareMessage keeps the message instead of handing it to the app, and
// doResultIntent reads the result code the Weibo app would put in the intent it sends back
// (0 success, 1 cancelled, 2 failed; no code counts as cancelled).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String EXTRA_ERROR_CODE = "_weibo_resp_errcode";
    public static final int ERR_OK = 0;
    public static final int ERR_CANCEL = 1;
    public static final int ERR_FAIL = 2;

    private WeiboMultiMessage lastMessage;

    /**
     * The activity is not kept, since nothing here starts another app, unlike the SDK, which uses
     * it to hand the share to the Weibo app.
     */
    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return true;
    }

    /**
     * clientOnly is ignored here, unlike the SDK, where it decides whether only the Weibo app may
     * take the share.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        lastMessage = message;
    }

    public WeiboMultiMessage getLastMessage() {
        return lastMessage;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (callback == null) {
            return;
        }
        int code = intent == null ? ERR_CANCEL : intent.getIntExtra(EXTRA_ERROR_CODE, ERR_CANCEL);
        switch (code) {
            case ERR_OK:
                callback.onWbShareSuccess();
                break;
            case ERR_FAIL:
                callback.onWbShareFail();
                break;
            default:
                callback.onWbShareCancel();
                break;
        }
    }
}
