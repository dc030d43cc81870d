/*
 * One shared instance is both the token listener of the auth helper and the holder of the login
 * mode and third-party data. Callers set loginType, and registerInfo for binding, before starting
 * the auth page; the helper's result then arrives in onTokenSuccess or onTokenFailed, which takes
 * the top activity from ActivityStack and runs loginWithToken or registerWithToken. Both end by
 * closing the auth page and then opening RegisterInfoActivity, going home, or showing the error.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.qk.flag.module.login.RegisterBean;
import com.qk.flag.module.login.RegisterInfoActivity;
import com.qk.lib.common.base.BaseActivity;

/**
 * 运营商一键登录（阿里云号码认证）：取得 token 后按 loginType 处理，
 * 2 为一键登录（登录类型 18，新号码由服务端直接注册，需要补资料时进入 RegisterInfoActivity），
 * 1 为第三方账号一键绑定手机号后注册（registerInfo 为第三方授权信息）
 */
public class AuthManager implements TokenResultListener {
    public static final int LOGIN_TYPE_ONE_KEY = 18;

    /**
     * Created lazily under the class lock; the helper is bound to the first caller's context with
     * this instance as listener, and contexts passed on later calls are ignored.
     */
    private static AuthManager instance;

    public PhoneNumberAuthHelper authHelper;
    /**
     * 1 一键绑定，2 一键登录
     */
    public int loginType;
    /**
     * 一键绑定页是否显示"跳过"
     */
    public boolean showSkip;
    /**
     * Final but mutable: its fields are filled in place and read when registerWithToken runs, so
     * they must be set before the token arrives.
     */
    public final RegisterInfo registerInfo = new RegisterInfo();

    /**
     * 第三方授权得到的账号信息
     */
    public static class RegisterInfo {
        public int type;
        public String account;
        public String accessToken;
        public String unionId;
        public String name;
        public String avatarUrl;
        public int sex;
    }

    public static synchronized AuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthManager();
            instance.authHelper = PhoneNumberAuthHelper.getInstance(context, instance);
        }
        return instance;
    }

    public boolean isOneKeyLoginAvailable() {
        return authHelper.checkEnvAvailable();
    }

    @Override
    public void onTokenSuccess(String ret) {
        TokenRet tokenRet = TokenRet.fromJson(ret);
        BaseActivity activity = ActivityStack.getTopActivity();
        // Without a parsable result or a top activity the token is dropped and nothing is shown.
        if (tokenRet == null || activity == null) {
            return;
        }
        if (ResultCode.CODE_START_AUTHPAGE_SUCCESS.equals(tokenRet.getCode())) {
            // 授权页已显示
            activity.hideProgressDialog();
        } else if (ResultCode.CODE_SUCCESS.equals(tokenRet.getCode())) {
            // Only 2 logs in; every other value, including the default 0, goes to registration.
            if (loginType == 2) {
                loginWithToken(activity, tokenRet.getToken());
            } else {
                registerWithToken(activity, tokenRet.getToken());
            }
        }
    }

    @Override
    public void onTokenFailed(String ret) {
        TokenRet tokenRet = TokenRet.fromJson(ret);
        Logger2.debug("AuthManager", "onTokenFailed " + ret);
        BaseActivity activity = ActivityStack.getTopActivity();
        if (activity != null) {
            activity.hideProgressDialog();
        }
        // The auth page is closed on every failure; a user cancel closes it silently, while any
        // other code or an unparsable result also shows a toast matching loginType.
        authHelper.quitLoginPage();
        if (tokenRet == null || !ResultCode.CODE_ERROR_USER_CANCEL.equals(tokenRet.getCode())) {
            ToastUtil.show(loginType == 2 ? "一键登录失败，请使用其他方式登录" : "一键绑定失败，请使用手机号绑定");
        }
    }

    public final void loginWithToken(final BaseActivity activity, final String token) {
        new BaseLoader(activity, "正在登录，请稍候...") {
            @Override
            public Object loadData() {
                ApiResult result = LoginManager.getInstance().loginWithExtra(LOGIN_TYPE_ONE_KEY, null, token, null, null);
                // A server success that saveLoginResult cannot store is turned into a failure: the
                // code is overwritten with 0 and the error text replaced.
                if (result.isOK() && !LoginManager.getInstance().saveLoginResult(LOGIN_TYPE_ONE_KEY, null, null, token,
                        result.getData(), false, false, null)) {
                    result.setRC(0);
                    result.setError("登录失败，数据异常");
                }
                return result;
            }

            @Override
            public void loadOK(View view, Object data) {
                ApiResult result = (ApiResult) data;
                // The loading state and the auth page are closed before the outcome is examined,
                // so they go away on errors too.
                authHelper.hideLoginLoading();
                authHelper.quitLoginPage();
                if (!result.isOK()) {
                    ToastUtil.show(result.getError());
                } else if (result.getData().optInt("edit_flag") == 1) {
                    Intent intent = new Intent(activity, RegisterInfoActivity.class);
                    intent.putExtra("type", LOGIN_TYPE_ONE_KEY);
                    activity.startActivity(intent);
                } else {
                    LoginManager.getInstance().enterHome(activity);
                }
            }
        };
    }

    public final void registerWithToken(final BaseActivity activity, final String token) {
        new BaseLoader(activity, "正在注册，请稍候...") {
            @Override
            public Object loadData() {
                return LoginManager.getInstance().registerWithToken(registerInfo.type, registerInfo.account,
                        registerInfo.accessToken, registerInfo.unionId, null, token, registerInfo.name,
                        null, null, null, registerInfo.sex, null, null);
            }

            @Override
            public void loadOK(View view, Object data) {
                RegisterBean bean = (RegisterBean) data;
                authHelper.hideLoginLoading();
                authHelper.quitLoginPage();
                if (!bean.isOK()) {
                    ToastUtil.show(bean.getError());
                } else if (bean.edit_flag == 1) {
                    Intent intent = new Intent(activity, RegisterInfoActivity.class);
                    // Here the third-party type, name, avatar and sex go along as extras, unlike
                    // the login path, which passes only type 18.
                    intent.putExtra("type", registerInfo.type);
                    intent.putExtra("name", registerInfo.name);
                    intent.putExtra("head", registerInfo.avatarUrl);
                    intent.putExtra("sex", registerInfo.sex);
                    activity.startActivity(intent);
                } else {
                    LoginManager.getInstance().enterHome(activity);
                }
            }
        };
    }
}
