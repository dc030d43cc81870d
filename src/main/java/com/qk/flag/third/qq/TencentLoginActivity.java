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

    public final void login(final JSONObject response) {
        final String openId = response.optString("openid");
        final String accessToken = response.optString("access_token");
        final String unionId = response.optString("unionid");
        new BaseLoader(self, "正在登录，请稍候...", false) {
            @Override
            public Object loadData() {
                return LoginManager.getInstance().loginWithExtra(LOGIN_TYPE, openId, accessToken, unionId, null);
            }

            @Override
            public void loadOK(View view, Object data) {
                ApiResult result = (ApiResult) data;
                if (result.getRC() == 1) {
                    LoginManager.getInstance().enterHome(self);
                    return;
                }
                if (result.getRC() == 2) {
                    // 新账号：带上授权信息去绑定手机号
                    Intent intent = new Intent(self, ThirdBindActivity.class);
                    intent.putExtra("type", LOGIN_TYPE);
                    intent.putExtra("account", openId);
                    intent.putExtra("accessToken", accessToken);
                    intent.putExtra("unionId", unionId);
                    intent.putExtra("name", response.optString("nickname"));
                    intent.putExtra("head", response.optString("figureurl_qq"));
                    intent.putExtra("sex", "女".equals(response.optString("gender")) ? 2 : 1);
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
