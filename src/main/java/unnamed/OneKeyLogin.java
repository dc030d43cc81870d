/*
 * Starts one-key phone binding during a third-party sign-up. It copies the account data from the
 * top ThirdBindActivity into AuthManager's shared registerInfo, then configures the carrier auth
 * page and requests the login token.
 */
package unnamed;

import com.qk.flag.module.login.ThirdBindActivity;
import com.qk.lib.common.base.BaseActivity;

/**
 * 第三方账号注册时的一键绑定手机号：从当前的绑定页取授权信息，打开运营商授权页
 */
public class OneKeyLogin {

    public static void login() {
        BaseActivity top = ActivityStack.getTopActivity();
        // Does nothing unless the top activity is the bind page.
        if (!(top instanceof ThirdBindActivity)) {
            return;
        }
        ThirdBindActivity activity = (ThirdBindActivity) top;
        AuthManager manager = AuthManager.getInstance(activity);
        if (!manager.isOneKeyLoginAvailable()) {
            ToastUtil.show("请检查网络链接或使用手机号绑定");
            return;
        }
        // Sets loginType to 1 and fills registerInfo before the helper is created and asked for a
        // token.
        manager.loginType = 1;
        AuthManager.RegisterInfo info = manager.registerInfo;
        info.type = activity.loginType;
        info.account = activity.account;
        info.accessToken = activity.accessToken;
        info.unionId = activity.unionId;
        info.name = activity.name;
        info.avatarUrl = activity.head;
        info.sex = activity.sex;
        OneKeyBindHelper helper = new OneKeyBindHelper(activity);
        helper.configAuthPage();
        helper.requestLoginToken();
    }
}
