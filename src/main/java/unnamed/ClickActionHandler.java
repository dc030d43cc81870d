/*
 * Static entry points that turn UI clicks into navigation. Live-room entry goes through
 * LiveRoomRouter, after LiveRoomManager is asked whether the user is already in that room.
 * Starting a live show and face verification each use a BaseLoader: loadData fetches the data and
 * loadOK acts on it, by entering a room or opening the prepare page, or by handing a token to
 * RPVerify. Sharing wraps the caller's callback around DialogHelper's share dialog, and login
 * opens LoginActivity. enterRoom, openLive and handle are plain aliases that pass their arguments
 * through unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPVerify;
import com.qk.flag.main.MainActivity;
import com.qk.flag.module.login.LoginActivity;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.bean.ShareBean;
import com.qk.live.prepare.LivePrepareActivity;
import com.qk.live.prepare.LivePrepareBean;

/**
 * 页面上的点击动作：进直播间、开播、看主页、人脸认证、分享、登录
 */
public class ClickActionHandler {

    /**
     * 进入 uid 的直播间；已在这个直播间时只提示
     */
    public static void openLiveRoom(Context context, long uid, String source) {
        // Passes presetId 0 to the four-argument form.
        openLiveRoom(context, uid, 0, source);
    }

    /**
     * presetId 为进房参数（关注列表 999991 主播、999992 派对）
     */
    public static void openLiveRoom(Context context, long uid, int presetId, String source) {
        // The "already here" check applies only when uid is positive and the manager both reports
        // this uid and says it is in a room. uid 0 always goes on to the router.
        if (uid > 0 && LiveRoomManager.getInstance().getLiveUid() == uid && LiveRoomManager.getInstance().inRoom) {
            ToastUtil.show("已在当前直播间");
            return;
        }
        LiveRoomRouter.startLiveRoom(context, uid, presetId, source);
    }

    /**
     * 返回是否进入了直播间
     */
    public static boolean joinLive(Context context, long uid, String source) {
        // Returns the router's result as is. This variant passes mode 0 and no source object.
        return LiveRoomRouter.enterRoom(context, uid, false, false, 0, 0, source, null);
    }

    /**
     * mode 为房间模式，stateSource 为统计来源；callback 收到是否进入
     */
    public static void enterLiveRoom(Context context, long uid, BoolCallback callback, int mode, String stateSource, Object source) {
        // A non-null source is turned into text, for example a Long 12 becomes "12". null is
        // passed as null rather than the string "null" that String.valueOf would give for a null
        // Object.
        boolean entered = LiveRoomRouter.enterRoom(context, uid, false, false, mode, 0, stateSource,
                source == null ? null : String.valueOf(source));
        if (callback != null) {
            // The callback is optional and is called right away with the router's result.
            callback.onResult(entered);
        }
    }

    public static void enterRoom(Context context, long uid, BoolCallback callback, int mode, String stateSource, Object source) {
        enterLiveRoom(context, uid, callback, mode, stateSource, source);
    }

    public static void openLive(Context context, long uid, BoolCallback callback, int mode, String stateSource, Object source) {
        enterLiveRoom(context, uid, callback, mode, stateSource, source);
    }

    /**
     * 我要开播：已有直播间时进入，否则打开开播准备页
     */
    public static void startLive(final BaseActivity activity, DelayedClickListener listener, final String source) {
        // loadData asks the room manager for prepare info, and loadOK receives that object to
        // choose between entering a room and opening the prepare page.
        new BaseLoader(activity, listener) {
            @Override
            public Object loadData() {
                return LiveRoomManager.getInstance().getPrepareInfo();
            }

            @Override
            public void loadOK(View view, Object result) {
                LivePrepareBean prepareBean = (LivePrepareBean) result;
                // A null result ends the click silently, with no message.
                if (prepareBean == null) {
                    return;
                }
                // A positive liveUid means the user already has a room, so it is entered with the
                // first flag set to true. Otherwise the whole bean goes to LivePrepareActivity
                // under the "info" extra.
                if (prepareBean.liveUid > 0) {
                    LiveRoomRouter.enterRoom(activity, prepareBean.liveUid, true, false, 0, 0, source, null);
                } else {
                    activity.startActivity(new Intent(activity, LivePrepareActivity.class).putExtra("info", prepareBean));
                }
            }
        };
    }

    public static void handle(BaseActivity activity, DelayedClickListener listener, String source) {
        startLive(activity, listener, source);
    }

    /**
     * 直播列表：回到首页的直播 tab
     */
    public static void openLiveList(Activity activity, int tab, int subTab, boolean clearTop) {
        Intent intent = new Intent(activity, MainActivity.class).putExtra("tab", 1).putExtra("sub_tab", subTab);
        if (clearTop) {
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and delivers the
            // intent to it, instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivity(intent);
    }

    public static void openUserProfile(Activity activity, long uid, Object source) {
        RouteNavigator.openProfile(uid);
    }

    /**
     * 取人脸认证的 token 后交给实人认证 SDK，结果回到 listener
     */
    public static void startFaceAuth(final BaseActivity activity, final String realName, final String idNumber, String phone,
                                     final int authType, final RPEventListener listener) {
        new BaseLoader(activity, "请稍候...") {
            @Override
            public Object loadData() {
                ApiResult result = new ApiResult();
                // The certify id must be stored before the token is returned, because the face
                // result that comes later is sent back together with it.
                if (ResponseParser.parse(result, AccountApi.getAliFaceToken(realName, idNumber, "", authType, true), true)) {
                    // The certify id is what AuthActivity sends back with the face result.
                    FansManager.getInstance().nickname = result.getData().optString("certify_id");
                    // optString gives "" when the reply has no verify_token.
                    return result.getData().optString("verify_token");
                }
                return null;
            }

            @Override
            public void loadOK(View view, Object data) {
                RPVerify.start(activity, (String) data, listener);
            }
        };
    }

    /**
     * 分享网页；callback 收到分享平台
     */
    public static void showShareDialog(BaseActivity activity, String shareUrl, String shareImg, String title,
                                       final ShareCallback callback) {
        ShareBean bean = new ShareBean();
        bean.web_url = shareUrl;
        bean.image_url = shareImg;
        bean.title = title;
        DialogHelper.createShareDialog(activity, null, new ShareCallback2() {
            @Override
            public void onShareResult(int source, int msg) {
                // Only a result code of 1 reaches the caller, with the platform value. Every other
                // code, and a null callback, is dropped.
                if (callback != null && msg == 1) {
                    callback.onResult(source);
                }
            }
        }, -1, 0L, bean).show();
    }

    /**
     * 直播间最小化：房间留在后台，回到上一页显示悬浮小窗
     */
    public static void openAlbumPicker(Activity activity, int x, int y, boolean show) {
        LiveRoomManager.getInstance().setRoomState(2);
        activity.finish();
    }

    public static void launchLogin(BaseActivity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * H5 要求登录：从当前页面打开登录页
     */
    public static void handleAction(BaseActivity activity) {
        // A null activity is ignored, so no login page opens.
        if (activity != null) {
            launchLogin(activity);
        }
    }
}
