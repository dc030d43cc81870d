/*
 * Builds nine adapter objects, one per callback interface, and registerAll hands each of them to a
 * static setter on another class. Every adapter is an anonymous class with no fields. Most of
 * their methods forward their arguments unchanged to app-side singletons or static helpers. The
 * only logic beyond forwarding is in the banner parser, the login gate and the page-show handler.
 * The adapters are public static non-final fields, so reassigning one after registerAll does not
 * reach the consumer that already received the old object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.qk.flag.MyApplication;
import com.qk.flag.bean.BannerBean;
import com.qk.flag.main.LauncherActivity;
import com.qk.flag.main.account.MyInfo;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseBannerBean;
import com.qk.lib.common.base.BaseDialogFragment;
import com.qk.lib.common.base.BaseList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppHooks {

    /**
     * Readiness is read from MyApplication.isAppReady on every call and never cached, so the
     * answer follows the application's current state.
     */
    public static CommonHttpListener appState = new CommonHttpListener() {
        @Override
        public boolean isCommonListenerReady() {
            return MyApplication.isAppReady();
        }
    };

    /**
     * Each method is a one-line pass-through to a static HttpManager method with the same
     * arguments and return value. getSessionId maps to getSessionIdValue and the rest map to
     * methods of the same name. This object keeps no state of its own.
     */
    public static HttpProvider sessionProvider = new HttpProvider() {
        @Override
        public String getSessionId() {
            return HttpManager.getSessionIdValue();
        }

        @Override
        public String getAppUrlBackup() {
            return HttpManager.getAppUrlBackup();
        }

        @Override
        public String resolveUrl(String path) {
            return HttpManager.resolveUrl(path);
        }

        @Override
        public String getStoreUrl() {
            return HttpManager.getStoreUrl();
        }

        @Override
        public String postWithSession(String url, JSONObject requestObject) {
            return HttpManager.postWithSession(url, requestObject);
        }

        @Override
        public JSONObject extractData(JSONObject response) {
            return HttpManager.extractData(response);
        }

        @Override
        public String postStats(String url, JSONObject body) {
            return HttpManager.postStats(url, body);
        }

        @Override
        public String postSecure(String url, JSONObject body) {
            return HttpManager.postSecure(url, body);
        }
    };

    public static UserInfoProvider userProvider = new UserInfoProvider() {
        @Override
        public long getUid() {
            return MyInfo.getUid();
        }

        @Override
        public boolean isVisitorMode() {
            return MyInfo.isVisitorMode();
        }

        // The VIP answer comes from ChatNavigator.isEnabled, not from MyInfo like the uid and
        // visitor flags above.
        @Override
        public boolean isVip() {
            return ChatNavigator.isEnabled();
        }

        // All four arguments go to the LoginManager singleton's showErrorDialog. The click action
        // is passed on to that dialog rather than attached to clickView here.
        @Override
        public void bindClickAction(BaseActivity baseActivity, View clickView, String message, View.OnClickListener clickAction) {
            LoginManager.getInstance().showErrorDialog(baseActivity, clickView, message, clickAction);
        }
    };

    /**
     * Maps each navigation request to a launcher call. Most go to the WebPageLauncher singleton,
     * openWithExtra goes to MiniAppLauncher, and showShareDialog, openAlbumPicker and launchLogin
     * go to ClickActionHandler. Many targets are named unlike the interface method, so follow this
     * mapping when tracing a route.
     */
    public static Navigator chatNavigator = new Navigator() {
        @Override
        public void openUrlWithType(Context context, String url, int openType) {
            WebPageLauncher.getInstance().openUrlWithType(context, url, openType);
        }

        @Override
        public void openRoomById(Context context, int userId) {
            // The userId becomes the only id argument of openShopPage.
            WebPageLauncher.getInstance().openShopPage(context, userId);
        }

        @Override
        public void openLiveRoom(Context context, int roomId, String roomName, String cover,
                                 int cid, int subCid, long datetime, int source, String params,
                                 String pic, String title, int openType, int userId) {
            // A fixed false is inserted as the third argument of startWebActivity, and every other
            // argument keeps its order.
            WebPageLauncher.getInstance().startWebActivity(context, roomId, false, roomName, cover,
                    cid, subCid, datetime, source, params, pic, title, openType, userId);
        }

        @Override
        public void openNativePage(Context context, String params) {
            WebPageLauncher.getInstance().openUrl(context, params);
        }

        @Override
        public void openWithExtra(Context context, String url, String extra) {
            MiniAppLauncher.openMiniApp(context, url, extra);
        }

        @Override
        public void openOrderPage(Context context, int orderId, String cover, String url) {
            WebPageLauncher.getInstance().openWebActivityForResult(context, orderId, cover, url);
        }

        @Override
        public void showShareDialog(BaseActivity baseActivity, String shareUrl, String shareImg,
                                    String title, ShareCallback callback) {
            ClickActionHandler.showShareDialog(baseActivity, shareUrl, shareImg, title, callback);
        }

        @Override
        public void shareContent(Context context, String desc, String title, String url,
                                 String type, String imageUrl) {
            WebPageLauncher.getInstance().openJumpUrl(context, desc, title, url, type, imageUrl);
        }

        @Override
        public void openAlbumPicker(Activity activity, int alpha, int red, boolean green) {
            ClickActionHandler.openAlbumPicker(activity, alpha, red, green);
        }

        @Override
        public void openLiveRecord(Context context, int recordId, String title, String desc,
                                   int type, int cid, long duration, String tags, String shareTitle,
                                   String coverUrl, String shareUrl) {
            WebPageLauncher.getInstance().openWebPageWithShare(context, recordId, title, desc,
                    type, cid, duration, tags, shareTitle, coverUrl, shareUrl);
        }

        @Override
        public void launchLogin(BaseActivity baseActivity) {
            ClickActionHandler.launchLogin(baseActivity);
        }

        @Override
        public void openSchema(Context context, String uid) {
            // The uid argument is passed to openFullScreenUrl in the URL position.
            WebPageLauncher.getInstance().openFullScreenUrl(context, uid);
        }

        @Override
        public void openSchemaWithParams(Context context, String url, String params) {
            WebPageLauncher.getInstance().openUrlWithTitle(context, url, params);
        }
    };

    /**
     * The five sign-in and score hooks go to the DailySignManager singleton, and the two dialog
     * factories go to ConversationManager.
     */
    public static ShareDialogProvider rewardDialogs = new ShareDialogProvider() {
        @Override
        public boolean isFullScreen() {
            // This answer is computed by calling requestDailySignIn each time. isLoginRequired, by
            // contrast, reads the needRefresh field directly.
            return DailySignManager.getInstance().requestDailySignIn();
        }

        @Override
        public boolean isLoginRequired() {
            return DailySignManager.getInstance().needRefresh;
        }

        @Override
        public boolean handleJsonResult(JSONObject jsonObject, boolean clear) {
            return DailySignManager.getInstance().submitJson(jsonObject, clear);
        }

        @Override
        public boolean enterLiveRoom(long actionType, int targetId, int opType,
                                     String ip, int count, long timestamp) {
            return DailySignManager.getInstance().submitAction(actionType, targetId, opType, ip, count, timestamp);
        }

        @Override
        public int getLiveEnterCode(long actionType, boolean checkDaily, int targetId) {
            return DailySignManager.getInstance().submitSignAndGetScore(actionType, checkDaily, targetId);
        }

        @Override
        public BaseDialogFragment createUserDialog(BaseActivity baseActivity, long uid,
                                                   String queryType, String source) {
            // baseActivity is not used here. The dialog is built from uid, queryType and source,
            // with a fixed 0 as the fourth argument.
            return ConversationManager.getInstance().openChatDialog(uid, queryType, source, 0);
        }

        @Override
        public BaseDialogFragment createConfirmDialog(BaseActivity baseActivity, boolean hasWhiteList) {
            // baseActivity is unused here too; only hasWhiteList reaches getRecordDialog.
            return ConversationManager.getInstance().getRecordDialog(hasWhiteList);
        }
    };

    /**
     * Each share request goes to a static helper with its arguments in the same order. The helper
     * method names differ from the interface names, and saveShareImage is the only one routed to a
     * separate helper class.
     */
    public static ShareHandler messageSender = new ShareHandler() {
        @Override
        public void sendShareMessage(BaseActivity baseActivity, long uid, ShareCallback2 callback2, String localPath,
                               String platform, String description, Object group, boolean group_share) {
            ShareHelper.shareLink(baseActivity, uid, callback2, localPath, platform, description, group, group_share);
        }

        @Override
        public void sendShareCard(BaseActivity baseActivity, long uid, ShareCallback2 callback2,
                                     String content, boolean flag, String platform, Object group) {
            ShareHelper.shareToSinaWeiboText(baseActivity, uid, callback2, content, flag, platform, group);
        }

        // shareToOtherPlatform and shareToPlatform take identical parameters but reach two
        // different ShareHelper methods, so swapping them changes where the content is shared.
        @Override
        public void shareToOtherPlatform(Activity activity, long uid, ShareCallback2 callback2,
                                         String a1, String a2, String a3, String a4, String a5) {
            ShareHelper.shareToQq(activity, uid, callback2, a1, a2, a3, a4, a5);
        }

        @Override
        public void shareToPlatform(Activity activity, long uid, ShareCallback2 callback2,
                                    String a1, String a2, String a3, String a4, String a5) {
            ShareHelper.shareToQzone(activity, uid, callback2, a1, a2, a3, a4, a5);
        }

        @Override
        public void saveShareImage(Context context, boolean fromUrl, Bitmap flag) {
            QqShareHelper.saveShareImage(context, fromUrl, flag);
        }

        @Override
        public void shareLink(BaseActivity baseActivity, long uid, ShareCallback2 callback2,
                              String content, boolean flag, String platform, Object group,
                              String title, String image) {
            ShareHelper.shareToSinaWeibo(baseActivity, uid, callback2, content, flag, platform, group, title, image);
        }

        @Override
        public void shareDynamic(BaseActivity baseActivity, long uid, ShareCallback2 callback2,
                                 Object group, boolean isOnline) {
            ShareHelper.shareImage(baseActivity, uid, callback2, group, isOnline);
        }

        @Override
        public void shareWithImage(BaseActivity baseActivity, long uid, ShareCallback2 callback2,
                                   String localPath, String platform, String description, Object group,
                                   String shareUrl, boolean isImageShare) {
            ShareHelper.shareWebpage(baseActivity, uid, callback2, localPath, platform, description, group, shareUrl, isImageShare);
        }
    };

    /**
     * Converts the JSON array under key into BannerBean items and also records the array's raw
     * text on the list.
     */
    public static BannerParser bannerParser = new BannerParser() {
        @Override
        public BaseList<BaseBannerBean> parseBanners(JSONObject bannerObj, String key) {
            BaseList<BaseBannerBean> banners = new BaseList<>();
            // optJSONArray yields null when key is missing or does not hold an array, and the
            // method then returns an empty list with no data string. bannerObj itself must be
            // non-null.
            JSONArray array = bannerObj.optJSONArray(key);
            if (array != null) {
                // The raw text covers the whole array, including entries that fail to parse below,
                // so it can describe more entries than the list holds.
                banners.setDataStr(array.toString());
                for (int i = 0; i < array.length(); i++) {
                    // Each element is parsed on its own. With three entries where the second is
                    // not a JSON object, getJSONObject throws for index 1, the trace is printed,
                    // and the list ends with two banners.
                    try {
                        BannerBean item = new BannerBean(array.getJSONObject(i));
                        banners.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return banners;
        }
    };

    /**
     * Returns true whenever ConfigHelper.shouldIntercept does, whatever the flag is; the flag only
     * decides whether ConfigHelper.intercept is also run with the activity. When shouldIntercept
     * is false, nothing is shown and the result is false.
     */
    public static LoginGate loginGate = new LoginGate() {
        @Override
        public boolean checkLogin(BaseActivity baseActivity, boolean callbackIfNotLoggedIn) {
            if (ConfigHelper.shouldIntercept()) {
                if (callbackIfNotLoggedIn) {
                    ConfigHelper.intercept(baseActivity);
                }
                return true;
            }
            return false;
        }
    };

    public static CommonOtherListener launcherHooks = new CommonOtherListener() {
        @Override
        public void onPageEvent(int event, String title, String content, String btnText, String btnAction, String extra) {
            // The six event fields go to showNotification unchanged, with null as the seventh
            // argument.
            NoticeUtils.showNotification(event, title, content, btnText, btnAction, extra, null);
        }

        // A new SvipDialog is built from activity, data and action on every call and shown at
        // once; no instance is kept.
        @Override
        public void dispatchAction(Activity activity, Object data, String action) {
            (new SvipDialog(activity, data, action)).show();
        }

        @Override
        public void onPageClose() {
        }

        /** Relaunches the launcher once the app has been inactive longer than the refresh interval. */
        @Override
        public void onPageShow() {
            // All three conditions must hold: a recorded activity time (0 or less counts as none),
            // a wall-clock gap above refreshIntervalMillis, and no open room. With an interval of
            // 60000, last activity at 1000 and now at 61500, the gap of 60500 restarts the
            // launcher, while a gap of exactly 60000 does not. A clock moved backwards gives a
            // negative gap and never triggers.
            if (ActiveTimeTracker.lastActiveTime > 0
                    && System.currentTimeMillis() - ActiveTimeTracker.lastActiveTime
                    > LauncherActivity.refreshIntervalMillis
                    && !LiveRoomManager.getInstance().hasRoom()) {
                LauncherActivity.intentHandled = true;
                ActivityStarter.startActivity(LauncherActivity.class, true, false);
            }
        }

        @Override
        public void onPageHide() {
            // Any notice shown through onPageEvent is cleared as soon as a page is hidden.
            NoticeUtils.clearNotice();
        }
    };

    /**
     * Calls one static setter per interface. Running it again passes the current field values
     * again, which is the only way a reassigned field reaches its consumer.
     */
    public static void registerAll() {
        CommonConfig.setCommonListener(appState);
        ResponseParser.setHttpProvider(sessionProvider);
        PaymentRouter.setUserInfoProvider(userProvider);
        ActivityRouter.setNavigator(chatNavigator);
        ActionRunner.setDialogProvider(rewardDialogs);
        SourceMapper.setShareHandler(messageSender);
        BannerUtil.setBannerParser(bannerParser);
        LoginGateRegistry.setLoginGate(loginGate);
        CommonOtherHelper.setListener(launcherHooks);
    }
}
