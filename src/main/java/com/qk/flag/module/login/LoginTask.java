/*
 * Logs in off the main thread with the phone and code, using login type 7 and the activity's area
 * code. A result code of 1 enters home, and 2 starts RegisterTask with this task's phone and code.
 * Any other code shows the error and clears the code input.
 */
package com.qk.flag.module.login;

import android.view.View;

import com.qk.lib.common.base.BaseActivity;

import unnamed.ApiResult;
import unnamed.BaseLoader;
import unnamed.LoginManager;
import unnamed.ToastUtil;

public class LoginTask extends BaseLoader {
    /**
     * Kept final and public because RegisterTask reads the activity, phone and verifyCode from
     * this task.
     */
    public final LoginCodeActivity loginActivity;
    public final String phone;
    public final String code;
    public final String verifyCode;

    public LoginTask(LoginCodeActivity activity, BaseActivity host, String hint, boolean autoRun, String phone, String code, String verifyCode) {
        // The fields are set before loading starts, as loadData reads them on the pool thread.
        super();
        this.loginActivity = activity;
        this.phone = phone;
        this.code = code;
        this.verifyCode = verifyCode;
        loading(host, 0, true, null, hint, autoRun, null);
    }

    @Override
    public Object loadData() {
        return LoginManager.getInstance().loginWithExtra(7, this.phone, this.code, null, this.loginActivity.areaCode);
    }

    @Override
    public void loadOK(View view, Object data) {
        // Result code 2 is the only one that triggers registration.
        int rc = ((ApiResult) (((ApiResult) data))).getRC();
        if (rc == 1) {
            LoginManager.getInstance().enterHome(LoginCodeActivity.getSelf(this.loginActivity));
        } else if (rc != 2) {
            ToastUtil.show(((ApiResult) data).getError());
            this.loginActivity.clearCodeInput();
        } else {
            new RegisterTask(this, LoginCodeActivity.getSelf(this.loginActivity), "正在注册，请稍候...", false);
        }
    }
}
