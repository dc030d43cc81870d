/*
 * Gathers app-wide login and navigation helpers as static methods over ActivityStack, MyInfo and
 * HttpManager. Both logout paths end in clearLogin, which empties the session, closes the
 * connection and resets every BaseManager. They then call openLogin, which starts the login screen
 * as a new task and finishes all tracked activities. Work that touches activities is posted to the
 * main thread through FollowApi.runOnMain, so logout and forceLogout can be called from any
 * thread. The singleton instance is needed only for openFlagUrl.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.qk.flag.main.LauncherActivity;
import com.qk.flag.main.MainActivity;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.login.LoginActivity;
import com.qk.flag.module.profile.ProfileInfo;
import com.qk.lib.common.BaseApplication;
import com.qk.lib.common.base.BaseActivity;

import java.util.HashMap;

/**
 * 登录状态与页面跳转：登录判断、退出登录、回到首页、flag:// 链接、举报页
 */
public class ChatNavigator {
    public static ChatNavigator instance;

    public static synchronized ChatNavigator getInstance() {
        if (instance == null) {
            instance = new ChatNavigator();
        }
        return instance;
    }

    /**
     * 有登录账号和会话
     */
    public static boolean isLoggedIn() {
        // Logged in requires both a positive uid and a non-empty session id.
        return MyInfo.getUid() > 0 && !TextUtils.isEmpty(HttpManager.getSessionIdValue());
    }

    /**
     * 未登录时可以访客身份浏览
     */
    public static boolean isVisitorEnabled() {
        return true;
    }

    /**
     * 当前用户是会员
     */
    public static boolean isEnabled() {
        ProfileInfo profile = MyInfo.getProfile();
        // A membership type above 0 of either kind counts; no profile means not a member.
        return profile != null && (profile.vipType > 0 || profile.svipType > 0);
    }

    /**
     * 已打开的主页，没有时为 null
     */
    public static MainActivity current() {
        // Returns the first MainActivity in ActivityStack order that is not finishing.
        for (BaseActivity activity : ActivityStack.activities) {
            if (activity instanceof MainActivity && !activity.isFinishing()) {
                return (MainActivity) activity;
            }
        }
        return null;
    }

    /**
     * 进入主页
     */
    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * 重新启动应用（启动页会按登录状态进入主页或登录页）
     */
    public static void navigateHome(Activity activity) {
        LauncherActivity.intentHandled = true;
        // NEW_TASK with CLEAR_TASK starts the launcher in a fresh task, and finishAll then closes
        // the activities ActivityStack still tracks.
        activity.startActivity(new Intent(activity, LauncherActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        ActivityStack.finishAll();
    }

    /**
     * 退出登录：通知服务器，清除会话和用户数据，回到登录页
     */
    public static void logout(final Activity activity) {
        // The uid is read on the calling thread, before anything is cleared.
        final long uid = MyInfo.getUid();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // 带着当前会话通知服务器后再清除，否则请求发出时会话已清空
                AccountApi.post("login/logout", "uid", uid);
                FollowApi.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Reason 0 leaves the connection's close reason unchanged.
                        clearLogin(0);
                        // Falls back to the application context when no activity was given; the
                        // NEW_TASK flag set in openLogin lets a non-activity context start it.
                        openLogin(activity != null ? activity : BaseApplication.context, null);
                    }
                });
            }
        });
    }

    /**
     * 会话失效、其他设备登录或封号时强制退出：回到登录页并提示 message。可在任意线程调用
     */
    public static void forceLogout(final int reason, final String message) {
        FollowApi.runOnMain(new Runnable() {
            @Override
            public void run() {
                clearLogin(reason);
                // The top activity is used to start the login screen; with none, the application
                // context is used.
                Activity top = ActivityStack.getTopActivity();
                openLogin(top != null ? top : BaseApplication.context, message);
            }
        });
    }

    private static void clearLogin(int closeReason) {
        HttpManager.setSessionId("");
        // Only a positive reason is passed on; logout uses 0.
        if (closeReason > 0) {
            ConnectionManager.setCloseReason(closeReason);
        }
        ConnectionManager.close(BaseApplication.context);
        // Resets every registered manager, so per-account state does not carry over to the next
        // login.
        BaseManager.clean();
    }

    private static void openLogin(Context context, String message) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!TextUtils.isEmpty(message)) {
            // The message is sent as the relogin extra only when it is non-empty.
            intent.putExtra("relogin", message);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ActivityStack.finishAll();
    }

    /**
     * flag://?type=... 链接，由主页按 scheme 处理；主页未打开时带上 scheme 打开主页
     */
    public void openFlagUrl(MyActivity activity, String query) {
        MainActivity main = current();
        if (main != null) {
            // An open main page handles the query directly; otherwise a new main page receives it
            // as the scheme extra.
            main.handleScheme(activity, query);
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra("scheme", query));
        }
    }

    /**
     * 举报用户
     */
    public static void openReport(Activity activity, int scene, long uid, String name, String imageUrl) {
        RouteNavigator.openReportUser(uid, scene, name, imageUrl, uid, false, -1);
    }

    /**
     * 网络音频时长（毫秒），取不到时为 0
     */
    public static int getAudioDuration(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is milliseconds as text, for example 61500 for a 61.5 s clip. Missing
            // metadata or any failure gives 0.
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                // release runs in finally so the retriever is freed on every path; a failure in
                // release itself is only logged.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当前显示的页面（H5 要求登录时从这里打开登录页）
     */
    public static BaseActivity getAction() {
        return ActivityStack.getTopActivity();
    }
}
