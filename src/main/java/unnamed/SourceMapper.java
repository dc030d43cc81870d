/*
 * Static share entry points that forward to whatever ShareHandler setShareHandler stored, plus
 * helpers that turn a source into statistics text. Each share method dereferences shareHandler
 * directly, so setShareHandler must run before any share call.
 */
package unnamed;

import android.text.TextUtils;

import com.qk.lib.common.base.BaseActivity;

/**
 * 分享入口（转给 AppHooks 注册的 ShareHandler）和来源文字
 */
public class SourceMapper {

    public static ShareHandler shareHandler;

    public static void setShareHandler(ShareHandler handler) {
        shareHandler = handler;
    }

    /**
     * 分享网页到微信：timeline 为 true 时分享到朋友圈，否则发给好友；imageUrl 为缩略图
     */
    public static void shareWebPage(BaseActivity activity, long uid, ShareCallback2 callback, String url, String title,
                                    String content, String imageUrl, boolean timeline) {
        // imageUrl fills two of the handler's arguments, and url and then timeline come last, so
        // the argument order differs from this method's own order.
        shareHandler.shareWithImage(activity, uid, callback, imageUrl, title, content, imageUrl, url, timeline);
    }

    /**
     * 分享网页到 QQ，tag 为来源
     */
    public static void shareWebPageWithTag(BaseActivity activity, long uid, ShareCallback2 callback, String url, String title,
                                           String content, String imageUrl, String tag) {
        // QQ friend and QQ zone pass identical arguments in the same order; only the handler
        // method differs.
        shareHandler.shareToOtherPlatform(activity, uid, callback, title, content, imageUrl, tag, url);
    }

    /**
     * 分享网页到 QQ 空间
     */
    public static void shareWebPageToZone(BaseActivity activity, long uid, ShareCallback2 callback, String url, String title,
                                          String content, String imageUrl, String tag) {
        shareHandler.shareToPlatform(activity, uid, callback, title, content, imageUrl, tag, url);
    }

    /**
     * 外部入口的来源编号转成统计用的文字
     */
    public static String map(int source) {
        // The text is just the decimal number; for example, 12 becomes "12".
        return String.valueOf(source);
    }

    /**
     * 来源和名称拼成统计用的文字，例如 活动_周年庆
     */
    public static String build(String source, String name) {
        // A null or empty name returns source alone: build("live", null) gives "live", while
        // build("live", "gift") gives "live_gift".
        return TextUtils.isEmpty(name) ? source : source + "_" + name;
    }
}
