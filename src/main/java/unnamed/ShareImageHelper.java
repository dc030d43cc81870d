package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * 微信分享（好友 source 1、朋友圈 source 2）：交给微信的系统分享入口。没装微信时提示，并回调失败（msg 0）；
 * 交出后回调 msg 1
 */
public class ShareImageHelper {
    public static final String WECHAT = "com.tencent.mm";
    public static final String FRIEND_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    public static final String TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    public static boolean checkWechat(Activity activity, ShareCallback2 callback, boolean timeline) {
        if (ExternalOpener.isAppInstalled(activity, WECHAT)) {
            return true;
        }
        ToastUtil.show("未安装微信");
        if (callback != null) {
            callback.onShareResult(timeline ? 2 : 1, 0);
        }
        return false;
    }

    public static void shareWebpage(Activity activity, ShareCallback2 callback, String thumbUrl, String title, String content,
                                    Bitmap thumb, String url, boolean timeline) {
        shareText(activity, callback, title, content, url, timeline);
    }

    public static void shareLink(Activity activity, ShareCallback2 callback, String url, String title, String content,
                                 Bitmap thumb, boolean ignoreLimit) {
        shareText(activity, callback, title, content, url, false);
    }

    public static void shareText(Activity activity, ShareCallback2 callback, String title, String content, String url,
                                 boolean timeline) {
        if (!checkWechat(activity, callback, timeline)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String s : new String[]{title, content, url}) {
            if (!TextUtils.isEmpty(s)) {
                text.append(text.length() > 0 ? "\n" : "").append(s);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        send(activity, callback, intent, timeline);
    }

    public static void shareImage(Activity activity, ShareCallback2 callback, Bitmap image, boolean timeline) {
        if (image == null) {
            ToastUtil.show("图片加载失败");
            if (callback != null) {
                callback.onShareResult(timeline ? 2 : 1, 0);
            }
            return;
        }
        if (!checkWechat(activity, callback, timeline)) {
            return;
        }
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, "share", null);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        if (path != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        }
        send(activity, callback, intent, timeline);
    }

    public static void send(Activity activity, ShareCallback2 callback, Intent intent, boolean timeline) {
        intent.setClassName(WECHAT, timeline ? TIMELINE_UI : FRIEND_UI);
        try {
            activity.startActivity(intent);
            if (callback != null) {
                callback.onShareResult(timeline ? 2 : 1, 1);
            }
        } catch (Exception e) {
            ToastUtil.show("分享失败");
            if (callback != null) {
                callback.onShareResult(timeline ? 2 : 1, 0);
            }
        }
    }
}
