/*
 * Static gateway to a single UserInfoProvider. While the provider is unset, every method returns a
 * neutral value or does nothing.
 */
package unnamed;

import android.view.View;

import com.qk.lib.common.base.BaseActivity;

/**
 * 公共库取当前账号信息的入口。UserInfoProvider 由 AppHooks.registerAll 设置
 */
public class PaymentRouter {
    public static UserInfoProvider userInfoProvider;

    public static void setUserInfoProvider(UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    /**
     * 访客模式，需要登录
     */
    public static boolean needLogin() {
        // With no provider set, the user never counts as a visitor.
        return userInfoProvider != null && userInfoProvider.isVisitorMode();
    }

    public static boolean isVisitorMode() {
        return needLogin();
    }

    public static boolean isGuest() {
        return needLogin();
    }

    /**
     * 有登录账号（访客也有 uid）
     */
    public static boolean isLoggedIn() {
        // With no provider set, getUid returns 0, so this is false.
        return getUid() > 0;
    }

    public static long getUid() {
        return userInfoProvider == null ? 0 : userInfoProvider.getUid();
    }

    /**
     * 请登录提示；text 为空时直接打开登录页
     */
    public static void showLoginDialog(BaseActivity activity, View view, String text, View.OnClickListener listener) {
        // Without a provider the call is dropped and no dialog appears.
        if (userInfoProvider != null) {
            userInfoProvider.bindClickAction(activity, view, text, listener);
        }
    }

    /**
     * Behaves exactly like showLoginDialog.
     */
    public static void handleVisitorClick(BaseActivity activity, View view, String text, View.OnClickListener listener) {
        showLoginDialog(activity, view, text, listener);
    }
}
