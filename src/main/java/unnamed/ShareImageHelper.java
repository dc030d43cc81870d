/*
 * Builds WeChat messages for web pages or images and sends them all through send. send checks that
 * WeChat is installed, registers the app and dispatches the request to a chat or to moments. Every
 * path that cannot send reports msg 0 with the matching source. A request that is handed off
 * reports 1 straight away, without waiting for WeChat's own result.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享（好友 source 1、朋友圈 source 2）：通过微信 SDK 发给微信。没装微信时提示，并回调失败（msg 0）；
 * 交出后回调 msg 1
 */
public class ShareImageHelper {

    public static IWXAPI checkWechat(Activity activity, ShareCallback2 callback, boolean timeline) {
        // Registers with WechatLoginHelper.APP_ID only once WeChat is confirmed installed. A null
        // return means the callback has already been told of the failure, and send stops.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WechatLoginHelper.APP_ID, true);
        if (api.isWXAppInstalled()) {
            api.registerApp(WechatLoginHelper.APP_ID);
            return api;
        }
        ToastUtil.show("未安装微信");
        if (callback != null) {
            callback.onShareResult(timeline ? 2 : 1, 0);
        }
        return null;
    }

    public static void shareWebpage(Activity activity, ShareCallback2 callback, String thumbUrl, String title, String content,
                                    Bitmap thumb, String url, boolean timeline) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = content;
        if (thumb != null) {
            // The thumbnail is stretched to 150x150, whatever the original aspect ratio.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, 150, 150, true));
        }
        send(activity, callback, message, timeline);
    }

    public static void shareLink(Activity activity, ShareCallback2 callback, String url, String title, String content,
                                 Bitmap thumb, boolean ignoreLimit) {
        // Always shares to a chat, never to moments.
        shareWebpage(activity, callback, null, title, content, thumb, url, false);
    }

    public static void shareImage(Activity activity, ShareCallback2 callback, Bitmap image, boolean timeline) {
        // A null image fails before any WeChat check, reporting source 2 or 1 depending on
        // timeline.
        if (image == null) {
            ToastUtil.show("图片加载失败");
            if (callback != null) {
                callback.onShareResult(timeline ? 2 : 1, 0);
            }
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(image));
        message.setThumbImage(Bitmap.createScaledBitmap(image, 150, 150, true));
        send(activity, callback, message, timeline);
    }

    public static void send(Activity activity, ShareCallback2 callback, WXMediaMessage message, boolean timeline) {
        IWXAPI api = checkWechat(activity, callback, timeline);
        if (api == null) {
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamped transaction string gives each request its own id.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // sendReq returns false when the SDK did not hand the request off. The callback still
        // runs, then with msg 0.
        boolean sent = api.sendReq(req);
        if (!sent) {
            ToastUtil.show("分享失败");
        }
        if (callback != null) {
            callback.onShareResult(timeline ? 2 : 1, sent ? 1 : 0);
        }
    }
}
