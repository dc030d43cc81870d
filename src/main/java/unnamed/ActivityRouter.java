/*
 * Static routing facade: every method forwards its arguments unchanged to the registered
 * Navigator, whose method names differ from the router's, so the calls below are what ties the two
 * together. setNavigator must run before any open call, otherwise the call throws
 * NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 打开网页等页面：转给 AppHooks 注册的 Navigator
 */
public class ActivityRouter {

    public static Navigator navigator;

    public static void setNavigator(Navigator n) {
        navigator = n;
    }

    public static void open(Context context, String url, int type) {
        // open goes to openUrlWithType; openUrl, openWeb and openWebPage below map to
        // openNativePage, openSchemaWithParams and openSchema.
        navigator.openUrlWithType(context, url, type);
    }

    public static void openUrl(Context context, String url) {
        navigator.openNativePage(context, url);
    }

    public static void openWeb(Context context, String url, String title) {
        navigator.openSchemaWithParams(context, url, title);
    }

    /**
     * 全屏打开
     */
    public static void openWebPage(Context context, String url) {
        navigator.openSchema(context, url);
    }

    /**
     * requestCode 不小于 0 时等待返回结果
     */
    public static void startWebActivity(Context context, int requestCode, String url, String title) {
        navigator.openOrderPage(context, requestCode, url, title);
    }

    /**
     * Forwards all eleven arguments to navigator.openLiveRecord in the same order; openWebShare is
     * a plain alias of this method.
     */
    public static void openWebWithShare(Context context, int requestCode, String url, String title, int type, int subType,
                                        long uid, String shareTitle, String shareDes, String sharePic, String shareUrl) {
        navigator.openLiveRecord(context, requestCode, url, title, type, subType, uid, shareTitle, shareDes, sharePic, shareUrl);
    }

    public static void openWebShare(Context context, int requestCode, String url, String title, int type, int subType,
                                    long uid, String shareTitle, String shareDes, String sharePic, String shareUrl) {
        openWebWithShare(context, requestCode, url, title, type, subType, uid, shareTitle, shareDes, sharePic, shareUrl);
    }

    /**
     * 带右上角跳转的网页（jumpName、jumpUrl、jumpTitle 为右上角的入口）
     */
    public static void openTabWebPage(Context context, int requestCode, String url, String title, int type, int subType,
                                      long uid, int jumpIconId, String jumpName, String jumpUrl, String jumpTitle,
                                      int jumpType, int jumpSubType) {
        // Forwards to navigator.openLiveRoom, with the jump entry arguments following uid in
        // declared order.
        navigator.openLiveRoom(context, requestCode, url, title, type, subType, uid, jumpIconId, jumpName, jumpUrl,
                jumpTitle, jumpType, jumpSubType);
    }

    /**
     * 直播间最小化后显示悬浮的小窗
     */
    public static void showFloat(Activity activity, int x, int y, boolean show) {
        // Passes position and visibility straight to navigator.openAlbumPicker; the router does no
        // checks on x and y.
        navigator.openAlbumPicker(activity, x, y, show);
    }
}
