/*
 * Builds Intents that open WebActivity with a page URL, title, type, sub_type and uid, plus
 * optional share or jump extras, and starts it either for a result or as a plain launch. Most
 * helpers are thin wrappers over startWebActivity that fill in defaults (request code -1, zeros
 * and nulls). The two share methods build their own Intent instead. getMatchedValue separately
 * looks up a config map by URL substring. The only state is the lazily created shared instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.web.WebActivity;
import com.qk.lib.common.bean.ShareBean;

import java.util.Map;

public class WebPageLauncher extends BaseManager {

    /**
     * Assigned only by getInstance in this class, on its first call.
     */
    public static WebPageLauncher instance;

    /**
     * Synchronized so two threads making the first call cannot each construct an instance.
     */
    public synchronized static WebPageLauncher getInstance() {
        if (null == instance) {
            instance = new WebPageLauncher();
        }
        return instance;
    }

    // 获取与包含 key 的值
    public String getMatchedValue(String url){
        // Returned as-is, so the caller gets an empty string when the map is null or no key occurs
        // in url.
        String js = "";
        Map<String,String> map = AppConfig.getWebWxpayHosts();
        if(map != null) {
            // The first key found in keySet iteration order wins, so when several keys are
            // substrings of the same url the result depends on the map's ordering; url must be
            // non-null whenever the map has entries, or contains throws NullPointerException.
            for(String key : map.keySet()){
                if(url.contains(key)){
                    js = map.get(key);
                    break;
                }
            }
        }
        return js;
    }

    /**
     * Left empty because the class keeps no state to clear beyond the singleton itself.
     */
    @Override
    public void reset() {

    }

    /**
     * Passes -1 as the request code, so this path never waits for a result.
     */
    public void openWebActivity(Activity activity, String url, String title, int type, int sub_type, long uid) {
        startWebActivity(activity, -1, false, url, title, type, sub_type, uid, 0, null, null, null, 0, 0);
    }

    /**
     * Type, sub_type and uid are all sent as 0 and no jump data is attached.
     */
    public void openWebActivityForResult(Context context, int requestCode, String url, String title) {
        startWebActivity(context, requestCode, false, url, title, 0, 0, 0, 0, null, null, null, 0, 0);
    }

    /**
     * Share extras are put only when shareBean is non-null; its content goes out as share_des,
     * image_url as share_pic and web_url as share_url.
     */
    public void openShareWebPage(Context mContext, int requestCode, String url, String title, int type, int sub_type, long uid, ShareBean shareBean) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("sub_type", sub_type);
        intent.putExtra("uid", uid);
        if (shareBean != null) {
            intent.putExtra("share_title", shareBean.title);
            intent.putExtra("share_des", shareBean.content);
            intent.putExtra("share_pic", shareBean.image_url);
            intent.putExtra("share_url", shareBean.web_url);
            intent.putExtra("share_sina", shareBean.sina);
        }
        // Result mode needs both a request code other than -1 and an Activity context; otherwise a
        // plain start is used and no result comes back.
        if(requestCode != -1 && mContext instanceof Activity) {
            ((Activity)mContext).startActivityForResult(intent, requestCode);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Unlike openShareWebPage, all four share extras are always put, even when null, and no
     * share_sina extra is sent.
     */
    public void openWebPageWithShare(Context mContext, int requestCode, String url, String title, int type, int sub_type, long uid, String share_title, String share_des, String share_pic, String share_url) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("sub_type", sub_type);
        intent.putExtra("uid", uid);
        intent.putExtra("share_title", share_title);
        intent.putExtra("share_des", share_des);
        intent.putExtra("share_pic", share_pic);
        intent.putExtra("share_url", share_url);
        if(requestCode != -1 && mContext instanceof Activity) {
            ((Activity)mContext).startActivityForResult(intent, requestCode);
        } else {
            mContext.startActivity(intent);
        }
    }

    public void startWebActivity(Context mContext, int requestCode, boolean isFullScreen, String url, String title, int type, int sub_type, long uid,
                              int jump_icon_id, String jump_name, String jump_url, String jump_title, int jump_type, int jump_sub_type) {
        Intent intent = new Intent(mContext, WebActivity.class);
        // When not full screen the key is left out rather than set to false.
        if(isFullScreen) {
            intent.putExtra("is_full_screen", true);
        }
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("sub_type", sub_type);
        intent.putExtra("uid", uid);

        // Jump extras are always written; callers without a jump entry pass 0 and null.
        intent.putExtra("jump_icon_id", jump_icon_id);
        intent.putExtra("jump_name", jump_name);
        intent.putExtra("jump_url", jump_url);
        intent.putExtra("jump_title", jump_title);
        intent.putExtra("jump_type", jump_type);
        intent.putExtra("jump_sub_type", jump_sub_type);

        // Here any negative request code, not just -1, falls through to a plain start.
        if(requestCode >= 0 && mContext instanceof Activity) {
            ((Activity)mContext).startActivityForResult(intent, requestCode);
        } else {
            mContext.startActivity(intent);
        }
    }

    public void openUrl(Context mContext, String url) {
        startWebActivity(mContext, -1, false, url, null, 0, 0, 0, 0, null, null, null, 0,0);
    }

    public void openUrlWithType(Context mContext, String url, int type) {
        startWebActivity(mContext, -1, false, url, null, type, 0, 0, 0, null, null, null, 0,0);
    }

    public void openUrlWithTitle(Context mContext, String url, String title) {
        startWebActivity(mContext, -1, false, url, title, 0, 0, 0, 0, null, null, null, 0,0);
    }

    public void openFullScreenUrl(Context mContext, String url) {
        startWebActivity(mContext, -1, true, url, null, 0, 0, 0, 0, null, null, null, 0,0);
    }

    public void openWebPageWithUid(Context mContext, int requestCode, String url, String title, long uid) {
        // Fixes type at 1 so the page is tied to the given uid.
        startWebActivity(mContext, requestCode, false, url, title, 1, 0, uid, 0, null, null, null, 0, 0);
    }

    public void openJumpUrl(Context mContext, String url, String title, String jump_name, String jump_url, String jump_title) {
        startWebActivity(mContext, -1, false, url, title, 0, 0, 0, 0, jump_name, jump_url, jump_title, 0, 0);
    }

    public void openMyLevelPage(Context mContext) {
        // The relative page path is turned into a full URL by HttpManager.resolveUrl.
        openUrlWithTitle(mContext, HttpManager.resolveUrl("flagapp/level/my_level.html"), "我的等级");
    }

    public void openSharePage(Context mContext, String url, String title, ShareBean shareBean) {
        openShareWebPage(mContext, -1, url, title, 0, 0, 0, shareBean);
    }

    public void openShopPage(Context mContext, int requestCode) {
        // The title is the app name followed by "商城", uid is the current user's, and the jump
        // entry opens the backpack page with jump_type 2.
        startWebActivity(mContext, requestCode, false, HttpManager.resolveUrl("flagapp/shop/index.html"), AppNameProvider.getAppName() + "商城", 1, 0, MyInfo.getUid(), 0, "我的背包", HttpManager.resolveUrl("flagapp/back_pack/index.html"), "我的背包", 2, 0);
    }
}
