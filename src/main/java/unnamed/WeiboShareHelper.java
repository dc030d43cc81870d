/*
 * Wraps the Sina Weibo SDK. It checks that the Weibo app is installed, registers the SDK once per
 * process and builds the webpage share message. Share data reaches SinaShareActivity through its
 * static fields rather than through Intent extras, so a launch method must set those fields before
 * it starts the activity. When the app is missing, the callback is called at once with (3, 0) and
 * nothing is launched. shareWebpageMessage combines a webpage object carrying a fixed 96 by 96
 * logo thumbnail, a text object and an optional screenshot, and sends them through the given
 * WbShareHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.qk.flag.R;
import com.qk.flag.third.sina.SinaShareActivity;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 新浪微博分享工具类
 */
public class WeiboShareHelper {

    /**
     * Process-wide flag that makes installSdk register the SDK only on the first call.
     */
    public static boolean sdkInstalled;

    /**
     * Checks for the Weibo package by its package name. The toast is shown only when the caller
     * asks for it and the app is missing.
     */
    public static boolean isWeiboInstalled(Context context, boolean toastInstall) {
        boolean installed = ExternalOpener.isAppInstalled(context, "com.sina.weibo");
        if (!installed && toastInstall) {
            ToastUtil.show("未安装新浪微博");
        }
        return installed;
    }

    /**
     * Registration uses the application context, so it does not hold on to the calling activity.
     */
    public static void installSdk(Context context) {
        if (!sdkInstalled) {
            WbSdk.install(context.getApplicationContext(),
                    new AuthInfo(context, "YOUR_WEIBO_APP_KEY", HttpManager.weiboHost, ""));
            sdkInstalled = true;
        }
    }

    public static void launchShareActivity(Activity activity, ShareCallback2 callback, String
            exteralShareUrl, String shareContent, Bitmap bitmap) {
        if (!WeiboShareHelper.isWeiboInstalled(activity, true)) {
            callback.onShareResult(3, 0);
            return;
        }
        // These static fields outlive the launch, so whatever the previous share set stays in
        // place until it is overwritten here.
        SinaShareActivity.callback = callback;
        SinaShareActivity.shareUrl = exteralShareUrl;
        SinaShareActivity.shareBitmap = bitmap;
        SinaShareActivity.shareContent = shareContent;
        activity.startActivity(new Intent(activity, SinaShareActivity.class));
    }

    /**
     * Same as launchShareActivity, and also sets webUrl and thumbUrl on SinaShareActivity.
     */
    public static void launchShareActivityWithExtras(Activity activity, ShareCallback2 callback, String
            exteralShareUrl, String extra, Bitmap screenshot, String
                                                      webUrl, String
                                                      thumbUrl) {
        if (!WeiboShareHelper.isWeiboInstalled(activity, true)) {
            callback.onShareResult(3, 0);
            return;
        }
        SinaShareActivity.callback = callback;
        SinaShareActivity.shareUrl = exteralShareUrl;
        SinaShareActivity.shareBitmap = screenshot;
        SinaShareActivity.shareContent = extra;
        SinaShareActivity.webUrl = webUrl;
        SinaShareActivity.thumbUrl = thumbUrl;
        activity.startActivity(new Intent(activity, SinaShareActivity.class));
    }

    /**
     * Forwards to shareWebpageMessage.
     */
    public static void shareWebpage(Activity activity, WbShareHandler wbShareHandler, String
            exteralShareUrl, String shareContent, Bitmap screenshot, String webUrl, String
                                     thumbUrl) {
        shareWebpageMessage(activity, wbShareHandler, exteralShareUrl, shareContent, screenshot);
    }

    public static void shareWebpageMessage(Activity activity, WbShareHandler wbShareHandler, String
            exteralShareUrl, String shareContent, Bitmap screenshot) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();

        // 设置缩略图
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo_share);
        // The thumbnail always comes from the app logo resource, scaled and cropped to 96 by 96,
        // whatever content is shared.
        Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(thumb, 96, 96);
        mediaObject.setThumbImage(thumbBitmap);

        mediaObject.description = shareContent;
        mediaObject.actionUrl = exteralShareUrl;
        mediaObject.defaultText = "";
        weiboMessage.mediaObject = mediaObject;

        TextObject textObject = new TextObject();
        textObject.text = shareContent;
        textObject.actionUrl = exteralShareUrl;
        weiboMessage.textObject = textObject;

        // The image object is attached only when a screenshot is given. A null screenshot sends
        // the webpage and text only.
        if (screenshot != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(screenshot);
            weiboMessage.imageObject = imageObject;
        }

        wbShareHandler.shareMessage(weiboMessage, false);
    }


}
