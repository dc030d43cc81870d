/*
 * Receives calls from page script and turns them into native actions on the hosting WebActivity:
 * page navigation, jumps to numbered app modules, purchase and rename results, page settings,
 * third-party share, entering a live room and saving a screenshot to the album. Each script-facing
 * method logs its payload, shows a toast and stops when the payload is empty, then parses it as
 * JSON. Most payloads carry an "rc" code, and the side effect runs only when rc is 1. A "msg"
 * field is toasted whatever rc is. A parse error, including a missing required key, ends in
 * showErrorDialog with the method name and the raw payload. Work that needs the network runs
 * through a BaseLoader, whose loadOK callback then acts on the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.qk.flag.R;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.module.action.DailySignInfo;
import com.qk.flag.module.me.AuthActivity;
import com.qk.flag.module.me.DHFanActivity;
import com.qk.flag.module.me.HonorMedalActivity;
import com.qk.flag.module.me.fansclub.FansClubAnchorActivity;
import com.qk.flag.module.profile.ProfileFansClubActivity;
import com.qk.flag.module.setting.SettingBindMobileActivity;
import com.qk.flag.module.unregister.VerifyIdentidyActivity;
import com.qk.flag.module.web.WebActivity;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.bean.ShareBean;
import com.qk.lib.common.bean.StatsBean;
import com.qk.live.livemanager.LiveManagerActivity;
import com.qk.live.prepare.LivePrepareActivity;
import com.qk.live.prepare.LivePrepareBean;
import com.qk.live.room.LiveBulletinEditActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebActivity JS接口类
 */
public class WebJsInterface extends WebJsBridge {

    /**
     * Typed view of the activity given to the constructor, so the bridge can reach WebActivity
     * fields such as type, uid, webView, reloadOnResume and extraData.
     */
    public WebActivity webActivity;

    /**
     * The activity passed in must be a WebActivity, or the cast below throws ClassCastException
     * while the bridge is being built.
     */
    public WebJsInterface(BaseActivity activity)
    {
        super(activity);

        webActivity = (WebActivity) activity;
    }

    @Override
    @JavascriptInterface
    public void pushToNextPageWithUrl(String jsonString)
    {
        LiveLog.d("WebActivity-WebJsInterface pushToNextPageWithUrl", jsonString);

        // The same empty-payload guard opens every script-facing method, so a null or empty string
        // never reaches the JSON parser or the launcher.
        if (TextUtils.isEmpty(jsonString))
        {
            ToastUtil.show("获取数据失败");
            return;
        }

        // The page's type decides how the payload is opened: when it is 1, the page is opened with
        // request code 1001 and the page's uid; otherwise the payload is handed to openUrl as it
        // stands.
        if (webActivity.type == 1)
        {
            WebPageLauncher.getInstance().openWebPageWithUid(webActivity, 1001, jsonString, null, webActivity.uid);
        }
        else
        {
            WebPageLauncher.getInstance().openUrl(webActivity, jsonString);
        }
    }

    /**
     * Dispatches on moudleId to a screen or action. Cases that end in break fall through to the
     * shared is_close step after the switch. Cases that return skip it: case 9 closes the page
     * itself once its load finishes, case 39 stops when Alipay is missing, and the default stops
     * for an unknown id.
     */
    @Override
    public void jumpToAppModule(int moudleId, JSONObject jsonObject)
    {
        // optLong gives 0 when a key is absent, so modules that read uid or id receive 0 rather
        // than an exception.
        final long uid = jsonObject.optLong("uid");
        final long id = jsonObject.optLong("id");
        jsonObject.optString("source");
        final String from = jsonObject.optString("from");
        // The entry source is reported only when the page supplies a non-empty "from" value.
        if (!TextUtils.isEmpty(from))
        {
            Analytics.onEventWithProperty("external_enter_app_source", "from", from);
        }

        // Read before the switch so that both the post-switch close and the anonymous loader in
        // case 9 can use it. It must be final for the loader to capture it.
        final boolean isClose = jsonObject.optBoolean("is_close");
        switch (moudleId)
        {
            // Account cancellation. The account number is fetched off the main thread, and which
            // screen follows is decided only once it arrives.
            case 35:
                Analytics.onEvent("set_click_setting_cancellation_continue");
                new BaseLoader(webActivity, "请稍候...") {
                    @Override
                    public Object loadData() {
                        return AccountApi2.getInstance().getAccountNumber();
                    }

                    @Override
                    public void loadOK(View v, Object result) {

                        final String accountNumber = (String) result;
                        // An empty account number means no mobile number is bound, so the user is
                        // sent to bind one, with is_first_bind set. Only when a number exists is
                        // the cancellation warning shown, and a confirmation then opens identity
                        // verification.
                        if (TextUtils.isEmpty(accountNumber))
                        {
                            ToastUtil.show("绑定手机号才可注销哦～");
                            webActivity.startActivity(new Intent(webActivity, SettingBindMobileActivity.class).putExtra("type", 1).putExtra("is_first_bind", true));
                        }
                        else
                        {
                            DialogHelper.showConfirmDialog(webActivity,
                                    webActivity.getResources().getString(R.string.no_cancellation_waring),
                                    new BoolCallback() {
                                @Override
                                public void onResult(boolean flag) {
                                    if (flag)
                                    {
                                        webActivity.openActivity(VerifyIdentidyActivity.class);
                                    }
                                }
                            });
                        }
                    }
                };
                break;
            case 32:
                webActivity.openActivity(FansClubAnchorActivity.class);
                break;
            case 33:
                RouteNavigator.openDhfanBuy(uid, 0L);
                break;
            case 34:
                webActivity.startActivity(new Intent(webActivity, ProfileFansClubActivity.class).
                        putExtra("anchor_uid", uid));
                break;
            case 20:
                WebPageLauncher.getInstance().openMyLevelPage(webActivity);
                break;
            case 21:
                // Loads today's sign-in info and shows the sign-in dialog. A successful sign-in is
                // reported back to the page through notifyAppComplete.
                new BaseLoader(webActivity, "请稍后...") {
                    @Override
                    public Object loadData() {
                        return DailySignManager.getInstance().getSignInInfo(false, true);
                    }

                    @Override
                    public void loadOK(View v, Object result) {
                        DailySignInfo signInfo = (DailySignInfo) result;
                        DialogHelper.showSignInDialog(webActivity, signInfo, new BoolCallback() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                if (isSuccess)
                                {
                                    webActivity.notifyAppComplete();
                                }
                            }


                        }).show();
                    }
                };
                break;
            case 22:
                // 公告编辑
                webActivity.openActivity(LiveBulletinEditActivity.class);
                break;
            case 17:
                // 客服
                ConsultHelper.openConsult(webActivity, null, "安卓-帮助与反馈");
                break;
            // These ids are accepted but do nothing, except that is_close is still honoured after
            // the switch.
            case 6:
            case 1:
            case 2:
                break;
            case 10:
                RouteNavigator.openProfile(uid);
                break;
            case 3:
                webActivity.openActivity(LiveManagerActivity.class);
                break;
            case 4:
                webActivity.openActivity(DHFanActivity.class);
                break;
            case 5:
                // Opens a two-tab page. The first tab is the contribution ranking, with the
                // current user's uid appended as room_id. The second tab is the popularity
                // ranking.
                ActivityRouter.openTabWebPage(webActivity, -1, HttpManager.resolveUrl("flagapp/rank/contribution.html") + "?room_id=" + MyInfo.getUid(), "贡献榜",
                        0, 0,  0L, 0,
                        "人气榜", HttpManager.resolveUrl("flagapp/rank/popularity.html"),
                        "排行榜",  0,  0);
                break;
            case 7:
                webActivity.startActivity(new Intent(webActivity, AuthActivity.class).putExtra("source_type", jsonObject.optInt("verified_type")));
                break;
            case 8:
                ClickActionHandler.handleAction(ChatNavigator.getAction());
                break;
            // Fetches the live preparation info. If a live uid is already set, that room is
            // opened. Otherwise the preparation screen opens with the info and the id from the
            // payload. A null result opens nothing.
            case 9:
                new BaseLoader(webActivity, "请稍后...", false) {
                    @Override
                    public Object loadData() {
                        return LiveRoomManager.getInstance().getPrepareInfo();
                    }

                    @Override
                    public void loadOK(View v, Object result) {
                        LivePrepareBean prepareBean = (LivePrepareBean) result;
                        if (prepareBean != null)
                        {
                            if (prepareBean.liveUid > 0)
                            {
                                ClickActionHandler.openLiveRoom(webActivity, prepareBean.liveUid, "7");
                            }
                            else
                            {
                                webActivity.startActivity(new Intent(webActivity, LivePrepareActivity.class)
                                        .putExtra("info", prepareBean).putExtra("id", id));
                            }

                        }

                        // The page is closed here, inside the callback, so that it stays open
                        // until the asynchronous load has finished.
                        if (isClose)
                        {
                            webActivity.finish();
                        }
                    }
                };
                // Returns instead of breaking so the shared close step does not finish the page
                // before the loader above completes.
                return;
            case 11:
                // 充值
                RouteNavigator.openChargePage("H5页金币充值跳转");
                break;
            case 12:
            {
                Analytics.onEventWithProperty("enter_svip_center_page", "from", "H5");
                RouteNavigator.openVipCenter();
                break;
            }
            case 15:
                // Hands the payload's "url" to any app that can view it. If no app can,
                // startActivity throws.
                webActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.optString("url"))));
                break;
            case 16:
                // Builds a dial intent from the "phone_number" value with the tel: scheme. It
                // opens the dialer and does not place the call.
                webActivity.startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + jsonObject.optString("phone_number"))));
                break;
            case 36:
                RouteNavigator.openChargePage(null);
                break;
            case 26:
                // 勋章
                webActivity.openActivity(HonorMedalActivity.class);
                break;
            case 37:
                // 认证
                webActivity.startActivity(new Intent(webActivity, AuthActivity.class).putExtra("source_type", 4));
                break;
            case 38:
                ShareRouter.share(webActivity, webActivity);
                break;
            case 39:
                // Returning without Alipay installed also skips is_close, so the page stays open
                // after the toast.
                if (!AlipayChecker.isInstalled(webActivity))
                {
                    ToastUtil.show("未安装支付宝");
                    return;
                }
                webActivity.fetchShareData();
                break;
            case 45:
                ActivityRouter.openWebPage(webActivity, HttpManager.resolveUrl("flagapp/new_Incentive_plan/create_center.html"));
                break;
            case 47:
                // 小程序
                String appId = jsonObject.optString("applet_id");
                String pageUrl = jsonObject.optString("url");
                MiniAppLauncher.launch(webActivity, appId, pageUrl);
                break;
            // An unknown module id shows a "not supported in this version" toast and returns,
            // leaving the page open even when is_close is set.
            default:
                ToastUtil.show("当前版本不支持");
                return;
        }
        // Runs only for cases that ended with break.
        if (isClose)
        {
            webActivity.finish();
        }
    }

    /**
     * Takes a purchase result from the page. rc 1 sets RESULT_OK so the activity that started this
     * page sees the purchase. rc 2 opens the coin top-up page. Any other rc only shows the
     * message.
     */
    @JavascriptInterface
    public void buyThingsResult(String jsonString)
    {
        LiveLog.d("WebActivity-WebJsInterface buyThingsResult", jsonString);

        if (TextUtils.isEmpty(jsonString))
        {
            ToastUtil.show("获取数据失败");
            return;
        }

        try
        {
            JSONObject jsonObject = new JSONObject(jsonString);

            // 购买成功时设置返回结果为OK
            int rc = jsonObject.getInt("rc");
            // getInt throws when "rc" is missing, so a payload without rc goes to the error dialog
            // rather than being treated as a failure.
            if (rc == 1)
            {
                webActivity.setResult(Activity.RESULT_OK);
            }
            else if(rc == 2)
            {
                RouteNavigator.openChargePage("H5页金币充值跳转");
            }

            // The message is shown for every rc value, including after a success or a top-up
            // redirect.
            String msg = jsonObject.optString("msg");
            if (!TextUtils.isEmpty(msg))
            {
                ToastUtil.show(msg);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();

            showErrorDialog("buyThingsResult", jsonString);
        }
    }

    /**
     * On rc 1 the cached profile name is replaced with the payload's "name" and saved. If "name"
     * is missing, getString throws before the assignment, so the cached profile stays unchanged.
     */
    @JavascriptInterface
    public void useRenameCard(String jsonString) {
        LiveLog.d("WebActivity-WebJsInterface useRenameCard", jsonString);

        if (TextUtils.isEmpty(jsonString))
        {
            ToastUtil.show("获取数据失败");
            return;
        }

        try
        {
            JSONObject jsonObject = new JSONObject(jsonString);

            int rc = jsonObject.getInt("rc");
            if (rc == 1)
            {
                MyInfo.getProfile().name = jsonObject.getString("name");
                MyInfo.getProfile().saveProfile();
            }

            String msg = jsonObject.optString("msg");
            if (!TextUtils.isEmpty(msg))
            {
                ToastUtil.show(msg);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();

            showErrorDialog("useRenameCard", jsonString);
        }
    }

    /**
     * Applies only the settings present in the payload. Each has() check keeps an absent key from
     * resetting a field, because optBoolean would otherwise return false.
     */
    @JavascriptInterface
    public void setPageConfig(String jsonString)
    {
        LiveLog.d("WebActivity-WebJsInterface setPageConfig", jsonString);

        if (TextUtils.isEmpty(jsonString))
        {
            ToastUtil.show("获取数据失败");
            return;
        }

        try
        {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("is_need_refresh"))
            {
                // Stored on the activity and read there when the page resumes.
                webActivity.reloadOnResume = jsonObject.optBoolean("is_need_refresh");
            }
            if (jsonObject.has("is_full_screen"))
            {
                webActivity.setScrollTransparent(jsonObject.optBoolean("is_full_screen"));
            }
            if (jsonObject.has("page_source"))
            {
                webActivity.extraData = jsonObject.optString("page_source");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a ShareBean from the payload and shows the activity's share dialog. When the user
     * finishes a share, it is reported to the server together with the payload's tag.
     */
    @JavascriptInterface
    public void shareToThirdPlatform(String jsonString) {

        LiveLog.d("WebActivity-WebJsInterface shareToThirdPlatform", jsonString);

        if (TextUtils.isEmpty(jsonString)) {
            ToastUtil.show("获取数据失败");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int rc = jsonObject.getInt("rc");
            if (rc == 1) {
                // url and title are read with getString, so a payload missing either goes to the
                // error dialog and no share dialog is shown. des and img_url are optional and
                // default to empty strings.
                final String url = jsonObject.getString("url");
                String title = jsonObject.getString("title");
                String content = jsonObject.optString("des");

                String img_url = jsonObject.optString("img_url");
                final String tag = jsonObject.optString("tag");
                boolean is_from_guild = jsonObject.optBoolean("is_from_guild");

                ShareBean shareBean = new ShareBean();
                shareBean.title = title;
                shareBean.content = content;
                shareBean.web_url = url;
                shareBean.image_url = img_url;
                shareBean.is_from_guild = is_from_guild;
                // The stats field is parsed on its own. A malformed value is caught here, leaving
                // shareBean.stats unset while the share still goes ahead.
                if (jsonObject.has("stats")) {
                    String stats = jsonObject.optString("stats");
                    try {
                        shareBean.stats = new Gson().fromJson(stats, StatsBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The callback fires after a share. The report runs on a loader, and its outcome
                // is only logged, with no effect on the page.
                webActivity.showShareDialog(shareBean, new ShareCallback2() {
                    @Override
                    public void onShareResult(final int shareTarget, int activityId)
                    {
                        new BaseLoader(webActivity, false) {
                            @Override
                            public Object loadData() {

                                // Reports with type 1, the page's tag and the share target the
                                // dialog passed back.
                                return ActiveRequestManager.getInstance().reportShare(1, tag, shareTarget).isOK();
                            }

                            @Override
                            public void loadOK(View v, Object result) {
                                if ((Boolean) result)
                                {
                                    LiveLog.d("WebActivity-WebJsInterface", "分享上报成功");
                                }
                            }
                        };
                    }
                });

            }

            String msg = jsonObject.optString("msg");
            if (!TextUtils.isEmpty(msg))
            {
                ToastUtil.show(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorDialog("shareToThirdPlatform", jsonString);

        }

    }

    /**
     * On rc 1 it enters the live room given by des_uid, or opens the live list when that uid is
     * not positive. is_close finishes the page only after entering the room succeeds.
     */
    @JavascriptInterface
    public void userWillEnterLive(String jsonString) {

        LiveLog.d("WebActivity-WebJsInterface useWillEnterLive", jsonString);

        if (TextUtils.isEmpty(jsonString))
        {
            ToastUtil.show("获取数据失败");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int rc = jsonObject.getInt("rc");
            if (rc == 1)
            {
                // getLong throws when des_uid is absent, so a payload with rc 1 and no des_uid
                // goes to the error dialog.
                long live_uid = jsonObject.getLong("des_uid");
                final boolean isClose = jsonObject.optBoolean("is_close");
                int mode = jsonObject.optInt("source");

                String stateSource = jsonObject.optString("state_source");
                String activityTitle = jsonObject.optString("activity_title");
                // An empty or "0" state_source is replaced with "17", so the room entry always
                // receives a non-empty source.
                if (TextUtils.isEmpty(stateSource) || "0".equals(stateSource))
                {
                    stateSource = "17";
                }
                if (live_uid > 0)
                {
                    // Entering the room the user is already in is refused with a toast, and the
                    // page is left open.
                    if (LiveRoomManager.getInstance().getLiveUid() == live_uid) {
                        ToastUtil.show("已在当前直播间");
                    } else {
                        // Entry goes through ClickActionHandler. Its callback flag gates closing
                        // this page, so a failed entry keeps the page visible.
                        ClickActionHandler.enterLiveRoom(webActivity, live_uid, new BoolCallback() {
                            @Override
                            public void onResult(boolean flag) {
                                if (isClose && flag)
                                {
                                    webActivity.finish();
                                }
                            }
                        }, mode, stateSource, SourceMapper.build("活动", activityTitle));
                    }
                }
                else
                {
                    ClickActionHandler.openLiveList(webActivity, 0, -1, true);
                }
            }
            String msg = jsonObject.optString("msg");
            if (!TextUtils.isEmpty(msg))
            {
                ToastUtil.show(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorDialog("userWillEnterLive", jsonString);

        }
    }

    @JavascriptInterface
    public void screenshotSaveImage(String jsonString)
    {
        // Returns silently when the permission check fails. No toast is shown here.
        if (!PermissionChecker.checkPermission(webActivity, 0))
        {
            return;
        }

        LiveLog.d("WebActivity-WebJsInterface screenshotSaveImage", "start" + jsonString);
        try
        {
            JSONObject jsonObject = new JSONObject(jsonString);
            // With a "rect" object, only that region of the captured WebView is cropped and saved.
            // Without one, the whole capture is saved.
            if (jsonObject.has("rect"))
            {
                jsonObject = jsonObject.getJSONObject("rect");
                double x = jsonObject.getDouble("left_top_x");
                double y = jsonObject.getDouble("left_top_y");
                double width = jsonObject.getDouble("width");
                double height = jsonObject.getDouble("height");

                Bitmap bitmap = ChatNavigator2.captureView(webActivity.webView);
                if (bitmap != null)
                {
                    // Converts page units to view pixels on the assumption that the rect has a
                    // margin of x on both sides. For example, a view 1080 px wide with x 16 and
                    // width 343 gives 1080 / 375 = 2.88, so the crop starts at 46 px.
                    double scale = webActivity.webView.getWidth() / (width + x * 2);

                    // createBitmap throws IllegalArgumentException when the scaled rectangle
                    // reaches outside the capture. The catch below turns that into the save-failed
                    // toast.
                    Bitmap result = Bitmap.createBitmap(bitmap, (int) (x * scale), (int) (y * scale), (int) (width * scale), (int) (height * scale));

                    ImageLoader.saveToAlbum(webActivity, result);

                    Analytics.onEvent("catch_fish_page_save_certificate_btn");
                }
            }
            else
            {
                Bitmap bitmap = ChatNavigator2.captureView(webActivity.webView);
                ImageLoader.saveToAlbum(webActivity, bitmap);
            }

            ToastUtil.show("已保存到相册");

        }
        catch (JSONException | IllegalArgumentException e)
        {
            // Catches JSON errors from a missing rect field and out-of-range crop sizes alike, so
            // either case shows the same failure toast.
            e.printStackTrace();

            ToastUtil.show("保存图片失败");
        }

    }

}
