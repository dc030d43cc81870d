/*
 * Login entry screen offering one-key, phone, QQ and WeChat login. Each of these is gated by an
 * agreement checkbox whose initial state comes from AppConfig. onCreate inflates the binding and
 * runs an update check at most once an hour, throttled by a timestamp kept on MainActivity.
 * onResume shows a relogin or pending message dialog and clears both, so each appears once. It
 * then schedules an ad check and a phone-type load. In visitor mode Back finishes the screen;
 * otherwise Back sends the task to the back, and the exit animation differs the same way.
 */
package com.qk.flag.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.qk.flag.R;
import com.qk.flag.databinding.ActivityLoginBinding;
import com.qk.flag.main.MainActivity;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.third.qq.TencentLoginActivity;

import unnamed.AdHelper;
import unnamed.AppConfig;
import unnamed.AppStartHelper;
import unnamed.ActivityStyler;
import unnamed.Analytics;
import unnamed.AuthManager;
import unnamed.BaseLoader;
import unnamed.ConfigHelper;
import unnamed.DebugConfig;
import unnamed.DebugMenu;
import unnamed.HttpManager;
import unnamed.LoginManager;
import unnamed.OneKeyLoginHelper;
import unnamed.PromptDialog;
import unnamed.ToastUtil;
import unnamed.WebPageLauncher;
import unnamed.WechatLoginHelper;

public class LoginActivity extends MyActivity {
	public ActivityLoginBinding binding;
	/**
	 * Static, so it outlives any single instance; onCleanup resets it to false.
	 */
	public static boolean loginCheckDone;
	/**
	 * Static and consumed by onResume, which shows it only when no relogin extra is present and
	 * always clears it.
	 */
	public static String pendingDialogMessage;
	public OneKeyLoginHelper oneKeyHelper;
	/**
	 * An empty string shows no dialog but still suppresses the pending message. onResume takes the
	 * outer branch, skips the dialog, then clears both values.
	 */
	public String reloginExtra;

	@Override
	public void onCleanup() {
		loginCheckDone = false;
	}

	@Override
	public void playExitAnimation() {
		if (isVisitorMode()) {
			overridePendingTransition(0, R.anim.slide_from_right_out);
		} else {
			overridePendingTransition(0, R.anim.login_out);
		}
	}

	@Override
	public boolean checkIntent(Intent intent) {
		// Reads from getIntent() rather than the intent parameter.
		reloginExtra = getIntent().getStringExtra("relogin");
		return true;
	}

	// 是否勾选隐私条款
	public final boolean isAgreementChecked() {
		if (!this.binding.agreeLayout.isSelected()) {
			ToastUtil.show("请阅读并勾选协议");
		}

		return this.binding.agreeLayout.isSelected();
	}

	@Override
	public void onInitViews() {
		this.oneKeyHelper = new OneKeyLoginHelper(this);
		// Debug test mode: show debug panel and test password login entry
		if (DebugConfig.debug) {
			DebugMenu.setupDebugPanel(self, findViewById(R.id.pwd_login));
			this.binding.testLoginButton.setVisibility(View.VISIBLE);
			this.binding.testLoginButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(self, LoginPwdActivity.class);
					intent.putExtra("is_test_mode", true);
					self.startActivity(intent);
				}
			});
		}

		// 是否可用一键登录
		if (AuthManager.getInstance(self).isOneKeyLoginAvailable()) {
			this.binding.oneKeyLoginButton.setVisibility(View.VISIBLE);
			this.binding.oneKeyLoginTip.setVisibility(View.VISIBLE);
			this.binding.otherLoginLayout.setVisibility(View.GONE);
		} else {
			this.binding.oneKeyLoginButton.setVisibility(View.GONE);
			this.binding.oneKeyLoginTip.setVisibility(View.GONE);
			this.binding.otherLoginLayout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onInitData() {
		this.binding.agreeLayout.setSelected(AppConfig.isLoginAgree());
		if (AppStartHelper.hideOptionalLogin) {
			this.binding.optionalLoginLayout.setVisibility(View.GONE);
		}
		if (ConfigHelper.needsUpdate()) {
			ConfigHelper.refresh();
		}
	}

	/**
	 * The analytics event fires only on the unchecked-to-checked toggle.
	 */
	public void onClickAgree(View view) {
		if (!this.binding.agreeLayout.isSelected()) {
			Analytics.onEvent("rl_home_click_aggrement");
		}
		this.binding.agreeLayout.setSelected(!this.binding.agreeLayout.isSelected());
	}

	public void onClickLogin(View view) {
		if (!isAgreementChecked()) {
			return;
		}
		//统计
		Analytics.logEvent("rl_home_click_phone_login");
		// 进入手机号登录页面
		openActivity(LoginPhoneActivity.class);
	}

	public void onClickPrivacyPolicy(View v) {
		// 打开隐私条款
		WebPageLauncher.getInstance().openUrlWithTitle(self,
				HttpManager.resolveUrl("flagapp/qk_protocol/yinsi.html"), "隐私政策");
	}

	public void onClickQQ(View view) {
		if (!isAgreementChecked()) {
			return;
		}

		Analytics.onEvent("rl_home_click_qq");
		openActivity(TencentLoginActivity.class);

	}

	public void onClickUserProtocol(View v) {
		// 打开用户服务条款
		WebPageLauncher.getInstance().openUrlWithTitle(self, HttpManager.resolveUrl("flagapp/qk_protocol/user_protocol.html"), "用户协议");
	}

	public void onClickWechat(View view) {
		if (!isAgreementChecked()) {
			return;
		}
		Analytics.onEvent("rl_home_click_wechat");
		WechatLoginHelper.login(self);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the value is already in place while the base class's
		// onCreate runs.
		mode = 2;
		super.onCreate(savedInstanceState);
		this.binding = ActivityLoginBinding.inflate(getLayoutInflater());
		initActivityWithBinding(this.binding);

		ActivityStyler.apply(this);
		getStatusHeight();

		long now = System.currentTimeMillis();
		// 3600000 ms is one hour. The timestamp is updated before the check starts, so repeated
		// creations within the hour skip it.
		if (now - MainActivity.lastUpdateCheckTime > 3600000) {
			MainActivity.lastUpdateCheckTime = now;
			AppStartHelper.checkUpdate(this, null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed in both branches, so the default handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isVisitorMode()) {
				finish();
			} else {
				moveTaskToBack(true);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.slide_from_right_in, R.anim.slide_to_left_out);
	}

	public void onOneKeyClickLogin(View view) {
		if (!isAgreementChecked()) {
			return;
		}

		Analytics.onEvent("rl_home_click_onekey_login");
		if (AuthManager.getInstance(this).isOneKeyLoginAvailable()) {
			// loginType is set to 2 before the auth page is built and the one-key flow starts.
			AuthManager.getInstance(this).loginType = 2;
			this.oneKeyHelper.initAuthPage();
			this.oneKeyHelper.startOneKeyLogin();
		} else {
			ToastUtil.show("请检查网络链接或使用其他方式登录");
		}
	}

	/**
	 * 窗口置于最上层时回调
	 */
	@Override
	public void onResume() {
		super.onResume();
		Analytics.onEvent("enter_login");
		// Show relogin/pending dialog
		if (this.reloginExtra != null) {
			if (this.reloginExtra.length() > 0) {
				PromptDialog dlg = new PromptDialog(this, true, null, this.reloginExtra, "我知道了");
				dlg.show();
			}
		} else if (!TextUtils.isEmpty(pendingDialogMessage)) {
			PromptDialog dlg2 = new PromptDialog(this, true, null, pendingDialogMessage, "确定");
			dlg2.show();
		}
		this.reloginExtra = null;
		pendingDialogMessage = null;
		// The ad check runs 500ms after resume.
		this.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				AdHelper.check();
			}
		}, 500L);

		// loadOK ignores the result, so only the getPhoneTypes call itself has an effect.
		new BaseLoader(this.self, false) {
			@Override
			public Object loadData() {
				return LoginManager.getInstance().getPhoneTypes();
			}
			@Override
			public void loadOK(View btn, Object data) {
			}
		};
	}
}
