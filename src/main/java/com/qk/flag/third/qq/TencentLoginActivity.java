/*
 * Has no layout of its own. onInitData asks the QQ SDK for authorization with scope "all", and
 * loginListener turns the answer into a login call or into a toast and finish. login sends the
 * credentials through LoginManager in a background loader and branches on the result code. Code 1
 * enters home, code 2 opens the third-party bind page, and any other code shows the server error.
 * Every path except entering home ends by finishing this activity.
 */
package com.qk.flag.third.qq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.login.ThirdBindActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.BaseLoader;
import unnamed.LoginManager;
import unnamed.QqShareHelper;
import unnamed.ToastUtil;

/**
 * QQ 登录：向 QQ 申请授权，用 openid 与 access_token 登录（登录类型 2）；
 * 新账号转到 ThirdBindActivity 绑定手机号后注册
 */
public class TencentLoginActivity extends MyActivity {
    public static final int LOGIN_TYPE = 2;

    /**
     * onComplete casts the SDK response to JSONObject; onWarning does nothing.
     */
    public IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            login((JSONObject) response);
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.show("QQ授权失败：" + error.errorMessage);
            finish();
        }

        @Override
        public void onCancel() {
            ToastUtil.show("已取消QQ登录");
            finish();
        }

        @Override
        public void onWarning(int code) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mode = 2;
        super.onCreate(savedInstanceState);
        initActivityWithLayout(0);
    }

    @Override
    public void onInitData() {
        QqShareHelper.getTencent(this).login(this, "all", loginListener);
    }

    public final void login(JSONObject response) {
        // openid, access_token and unionid come from the authorization response, and missing keys
        // become empty strings. The whole response is kept as the profile.
        login(LOGIN_TYPE, response.optString("openid"), response.optString("access_token"), response.optString("unionid"), response);
    }

    /**
     * 用第三方账号登录（loginType 1 微信、2 QQ）；新账号带上授权信息去绑定手机号：
     * profile 为第三方给的资料，没有时用服务端换得的账号
     */
    public final void login(final int loginType, final String account, final String token, final String unionId, final JSONObject profile) {
        new BaseLoader(self, "正在登录，请稍候...", false) {
            @Override
            public Object loadData() {
                // The profile is not sent with the login; it is used only on the new-account path
                // below.
                return LoginManager.getInstance().loginWithExtra(loginType, account, token, unionId, null);
            }

            @Override
            public void loadOK(View view, Object data) {
                ApiResult result = (ApiResult) data;
                if (result.getRC() == 1) {
                    LoginManager.getInstance().enterHome(self);
                    return;
                }
                if (result.getRC() == 2) {
                    // Without a profile, the credentials come from the same keys in the server's
                    // data, and no name, head or sex is sent. A profile gender of 女 sends sex 2;
                    // any other value sends 1.
                    JSONObject info = profile != null ? profile : result.getData();
                    Intent intent = new Intent(self, ThirdBindActivity.class);
                    intent.putExtra("type", loginType);
                    intent.putExtra("account", info.optString("openid"));
                    intent.putExtra("accessToken", info.optString("access_token"));
                    intent.putExtra("unionId", info.optString("unionid"));
                    if (profile != null) {
                        intent.putExtra("name", profile.optString("nickname"));
                        intent.putExtra("head", profile.optString("figureurl_qq"));
                        intent.putExtra("sex", "女".equals(profile.optString("gender")) ? 2 : 1);
                    }
                    startActivity(intent);
                } else {
                    ToastUtil.show(result.getError());
                }
                finish();
            }

            @Override
            public void loadFail(View view) {
                finish();
            }
        };
    }
}
