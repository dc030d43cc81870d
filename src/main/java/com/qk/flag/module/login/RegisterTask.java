/*
 * Registers a new account after LoginTask gets result code 2, reusing its phone, verifyCode and
 * the activity's area code. On success, an edit_flag of 1 forwards the third-party data held by
 * LoginCodeActivity to RegisterInfoActivity and closes the code screen. Any other flag goes
 * straight home. On failure it shows the error and clears the code input so a new code can be
 * typed.
 */
package com.qk.flag.module.login;

import android.content.Intent;
import android.view.View;

import com.qk.lib.common.base.BaseActivity;

import unnamed.BaseLoader;
import unnamed.LoginManager;
import unnamed.ToastUtil;

public class RegisterTask extends BaseLoader {
	public final LoginTask loginTask;

	public RegisterTask(LoginTask task, BaseActivity hostActivity, String loadingMessage, boolean showLoading) {
		// The field is set before loading starts, as loadData reads it on the pool thread.
		super();
		this.loginTask = task;
		loading(hostActivity, 0, true, null, loadingMessage, showLoading, null);
	}

	@Override
	public Object loadData() {
		LoginManager loginManager = LoginManager.getInstance();
		String phone = this.loginTask.phone;
		String verifyCode = this.loginTask.verifyCode;
		// verifyCode is passed both as the third argument and as the twelfth.
		return loginManager.registerWithToken(7, phone, verifyCode, null, null, "", null, null, null, null, 0, verifyCode, this.loginTask.loginActivity.areaCode);
	}

	@Override
	public void loadOK(View view, Object pref) {
		// The result is treated as a RegisterBean, and edit_flag decides whether profile info is
		// collected next.
		RegisterBean bean = (RegisterBean) pref;
		if (bean.isOK()) {
			if (bean.edit_flag == 1) {
				Intent intent = new Intent(LoginCodeActivity.getSelf(this.loginTask.loginActivity), RegisterInfoActivity.class);
				intent.putExtra("type", this.loginTask.loginActivity.loginType);
				intent.putExtra("account", this.loginTask.loginActivity.account);
				// The access token is sent under the "pwd" key.
				intent.putExtra("pwd", this.loginTask.loginActivity.accessToken);
				intent.putExtra("name", this.loginTask.loginActivity.userName);
				intent.putExtra("head", this.loginTask.loginActivity.headUrl);
				intent.putExtra("sex", this.loginTask.loginActivity.sex);
				intent.putExtra("unionId", this.loginTask.loginActivity.unionId);
				this.loginTask.loginActivity.startActivity(intent);
				// Finishing here removes the code screen, so Back from RegisterInfoActivity does
				// not return to it.
				this.loginTask.loginActivity.finish();
			} else {
				LoginManager.getInstance().enterHome(LoginCodeActivity.getSelf(this.loginTask.loginActivity));
			}
		} else {
			ToastUtil.show(bean.getError());
			this.loginTask.loginActivity.clearCodeInput();
		}
	}
}
