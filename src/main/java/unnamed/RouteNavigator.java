/*
 * Prepares ARouter at start-up and opens app screens by route path. init writes ARouter's own
 * cache in SharedPreferences, the list of route table classes and the current version, and then
 * starts ARouter, which reads that list instead of looking for the tables itself. Every other
 * method builds a request for one path, adds its arguments as extras under fixed keys, and starts
 * navigation; ARouter must be initialised before any of them is called.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Arrays;
import java.util.HashSet;

public class RouteNavigator {

    /**
     * 本模块（flag）由 arouter-compiler 生成的路由表，及 arouter-api 自带的表（拦截器等服务）
     */
    public static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$flag",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$flag",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"};

    /**
     * 初始化路由。没有 arouter-register 插件时，ARouter 在新版本首次启动时从 dex 中扫描路由表，
     * 否则读它缓存的表名；这里先按当前版本写好缓存，没有 dex 的运行环境也能找到路由
     */
    public static void init(Application application) {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // commit() writes synchronously, so the cache is in place before ARouter.init reads it
            // below, and the preference and key names must be the ones ARouter reads. If the
            // package lookup fails, nothing is written and init still runs.
            application.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 版本名为空时 ARouter 读缓存会失败（清单须有 versionName），此时不影响应用启动，只是路由不可用
        try {
            ARouter.init(application);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * from is sent as stats_from_page.
     */
    public static void openChargePage(String from) {
        ARouter.getInstance().build("/activity/charge")
                .withString("stats_from_page", from)
                .navigation();
    }

    /**
     * The keys are short: uid, name and head describe the other party, type carries chatType and
     * src_type carries enterSrcType.
     */
    public static void openChatPage(int chatType, long conversationUid, String conversationName,
                                    String conversationHead, int enterSrcType) {
        ARouter.getInstance().build("/activity/chat")
                .withInt("type", chatType)
                .withLong("uid", conversationUid)
                .withString("name", conversationName)
                .withString("head", conversationHead)
                .withInt("src_type", enterSrcType)
                .navigation();
    }

    public static void openDhfanBuy(long uid, long enterRoomId) {
        ARouter.getInstance().build("/activity/dhfan_buy")
                .withLong("anchor_uid", uid)
                .withLong("room_id", enterRoomId)
                .navigation();
    }

    /**
     * navigation(activity, requestCode) starts the page for a result, which returns to that
     * activity's onActivityResult with this requestCode.
     */
    public static void openDhfanBuyForResult(Activity activity, long uid, long enterRoomId, int requestCode) {
        ARouter.getInstance().build("/activity/dhfan_buy")
                .withLong("anchor_uid", uid)
                .withLong("room_id", enterRoomId)
                .navigation(activity, requestCode);
    }

    public static void openMyWallet() {
        ARouter.getInstance().build("/activity/my_wallet").navigation();
    }

    public static void openProfile(long uid) {
        ARouter.getInstance().build("/activity/profile")
                .withLong("uid", uid)
                .navigation();
    }

    public static void openProfileWithName(long uid, String name) {
        ARouter.getInstance().build("/activity/profile")
                .withLong("uid", uid)
                .withString("name", name)
                .navigation();
    }

    /**
     * canChat is sent under the key is_from_live.
     */
    public static void openProfileFromLive(long uid, String name, boolean canChat) {
        ARouter.getInstance().build("/activity/profile")
                .withLong("uid", uid)
                .withString("name", name)
                .withBoolean("is_from_live", canChat)
                .navigation();
    }

    public static void openReportUser(long uid, int reportScene, String head, String reportImgUrl,
                                      long vipExpireTms, boolean showAdminReport, int originReportType) {
        // Several arguments are sent under keys that differ from their names: head as name,
        // reportImgUrl as video_path, vipExpireTms as anchor_uid, showAdminReport as is_super and
        // originReportType as action.
        ARouter.getInstance().build("/activity/report_user")
                .withLong("uid", uid)
                .withInt("scene", reportScene)
                .withString("name", head)
                .withString("video_path", reportImgUrl)
                .withLong("anchor_uid", vipExpireTms)
                .withBoolean("is_super", showAdminReport)
                .withInt("action", originReportType)
                .navigation();
    }

    public static void openSearch(String content) {
        ARouter.getInstance().build("/activity/search")
                .withString("key_word", content)
                .navigation();
    }

    public static void openVipCenter() {
        ARouter.getInstance().build("/activity/vip_center").navigation();
    }

    /**
     * 切换到 uid 的直播间（从当前页面打开）；state 为统计来源
     */
    public static void enterRoom(long uid, String state, boolean newTask) {
        // Opens from whatever ActivityStack reports as the top activity; only uid, newTask and
        // state come from the caller, and the other arguments are fixed.
        LiveRoomRouter.enterRoom(ActivityStack.getTopActivity(), uid, false, newTask, 0, 0, "1", state);
    }
}
