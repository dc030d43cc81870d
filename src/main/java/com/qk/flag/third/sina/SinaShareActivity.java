/*
 * Hands a web page share to the Weibo SDK and reports its outcome once. A caller fills the static
 * fields and starts the activity. onCreate copies the callback into an instance field, registers
 * the handler and sends the message, then clears the static callback and bitmap. Weibo returns
 * through onNewIntent, whose result intent the handler turns into one of the three WbShareCallback
 * methods, and each of those ends in onResult.
 */
package com.qk.flag.third.sina;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import unnamed.ShareCallback2;
import unnamed.ToastUtil;
import unnamed.WeiboShareHelper;

/**
 * 微博分享中转页：WeiboShareHelper 把内容放在静态字段里再打开本页，本页把消息交给微博，微博带结果回到
 * onNewIntent。结果交给 callback：source 3，msg 1 成功、0 失败或取消
 */
public class SinaShareActivity extends Activity implements WbShareCallback {
    public static ShareCallback2 callback;
    public static String shareUrl;
    public static Bitmap shareBitmap;
    public static String shareContent;
    public static String webUrl;
    public static String thumbUrl;

    public WbShareHandler shareHandler;
    public ShareCallback2 resultCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied before the static field is cleared below, so this instance still owns the
        // callback when the result arrives.
        resultCallback = callback;
        WeiboShareHelper.installSdk(this);
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        WeiboShareHelper.shareWebpage(this, shareHandler, shareUrl, shareContent, shareBitmap, webUrl, thumbUrl);
        // 内容已交出，静态字段不再持有
        callback = null;
        shareBitmap = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Requires onCreate to have created shareHandler.
        shareHandler.doResultIntent(intent, this);
    }

    public void onResult(int msg) {
        if (resultCallback != null) {
            resultCallback.onShareResult(3, msg);
            // Nulled so a second result cannot be reported again; finish runs in either case.
            resultCallback = null;
        }
        finish();
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.show("分享成功");
        onResult(1);
    }

    @Override
    public void onWbShareCancel() {
        onResult(0);
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.show("分享失败");
        onResult(0);
    }
}
