// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk, the 4.x API; the registry serves only a later SDK with another API):
// the result of a share.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
