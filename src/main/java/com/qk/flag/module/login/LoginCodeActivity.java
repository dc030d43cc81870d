/*
 * Verification-code step of phone login: it shows the number the code was sent to and mirrors the
 * input into six boxes. It submits on its own once six characters are typed. The resend countdown
 * comes from a start timestamp stored under "LOGIN_CODE_TIME", so it carries across leaving and
 * reopening the screen. Message 1 re-sends itself every second while time remains and enables the
 * resend button once it reaches 0. Submission is handed to LoginTask, which reads areaCode and
 * clearCodeInput back from this activity.
 */
package com.qk.flag.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;

import unnamed.Analytics;
import unnamed.ApiResult;
import unnamed.BaseLoader;
import unnamed.ChatNavigator2;
import unnamed.PreferenceUtil;
import unnamed.ServerReporter;
import unnamed.ToastUtil;

public class LoginCodeActivity extends MyActivity {
	public String areaCode;
	public String phoneNumber;
	public int loginType;

	public String accessToken;
	public String account;
	public String unionId;
	public String userName;
	public String headUrl;
	public int sex;

	public TextView tipText;
	public TextView phoneText;
	public EditText codeInput;
	public TextView getCodeButton;
	public TextView[] codeBoxes = new TextView[6];

	public static MyActivity getSelf(LoginCodeActivity activity) {
		return activity.self;
	}

	@Override
	public boolean checkIntent(Intent intent) {
		areaCode = intent.getStringExtra("area");
		phoneNumber = intent.getStringExtra("phone");
		// The name, head, account, token, unionId and sex extras are used only by RegisterTask
		// when it forwards them to RegisterInfoActivity.
		loginType = getIntent().getIntExtra("type", 0);
		accessToken = getIntent().getStringExtra("accessToken");
		account = getIntent().getStringExtra("account");
		unionId = getIntent().getStringExtra("unionId");
		userName = getIntent().getStringExtra("name");
		headUrl = getIntent().getStringExtra("head");
		sex = getIntent().getIntExtra("sex", 0);
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = 2;
		initActivityWithLayout(R.layout.activity_login_code);
	}

	@Override
	public void onHandleMessage(Message msg) {
		// Example: with a start saved 15s ago, remaining is 45, so the button shows a 45-second
		// wait and stays disabled, and the next tick is queued in 1s. At 0 the text resets, the
		// button is enabled and the loop stops.
		if (msg.what == 1) {
			int remaining = getRemainingSeconds();
			if (remaining > 0) {
				getCodeButton.setText(remaining + "秒后重新获取验证码");
				handler.sendEmptyMessageDelayed(1, 1000);
			} else {
				getCodeButton.setText("重新获取验证码");
			}
			setGetCodeEnabled(remaining <= 0);
		}
	}

	@Override
	public void onInitViews() {
		showTitle("");
		this.tipText = (TextView) findViewById(R.id.tv_code_login_tip);
		this.phoneText = (TextView) findViewById(R.id.tv_phone_num);
		this.codeInput = (EditText) findViewById(R.id.et_code_input);
		this.getCodeButton = (TextView) findViewById(R.id.tv_pwd_again);
		this.codeBoxes[0] = (TextView) findViewById(R.id.code1);
		this.codeBoxes[1] = (TextView) findViewById(R.id.code2);
		this.codeBoxes[2] = (TextView) findViewById(R.id.code3);
		this.codeBoxes[3] = (TextView) findViewById(R.id.code4);
		this.codeBoxes[4] = (TextView) findViewById(R.id.code5);
		this.codeBoxes[5] = (TextView) findViewById(R.id.code6);

		// "86" is only a display default; requestVerifyCode still sends the raw areaCode.
		String area = TextUtils.isEmpty(this.areaCode) ? "86" : this.areaCode;
		this.tipText.setText("验证码已发送至 +" + area + " ");
		this.phoneText.setText(this.phoneNumber);

		// This starts the display from whatever start time is stored. With none stored (0), the
		// elapsed time is huge, remaining clamps to 0 and the button is enabled.
		handler.sendEmptyMessage(1);

		this.codeInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing every box first makes deletions empty the trailing boxes.
				int i;
				for (i = 0; i < codeBoxes.length; i++) {
					codeBoxes[i].setText("");
				}
				for (i = 0; i < s.length(); i++) {
					codeBoxes[i].setText("" + s.charAt(i));
				}
				if (s.length() >= 6) {
					submitLoginCode();
				}
			}
		});
	}

	public void onClickEdit(View view) {
		Analytics.onEvent("rl_phone_vcode_click_modify_phone");
		finish();
	}

	public void onClickGetCode(View view) {
		requestVerifyCode();
	}

	// 获取验证码
	public void requestVerifyCode() {
		Analytics.onEvent("rl_phone_vcode_click_get_vcode");
		// The phone comes from the displayed text with spaces removed.
		final String phone = this.phoneText.getText().toString().replaceAll(" ", "");
		// Disabled while the request runs. A failure re-enables it; a success leaves it to the
		// countdown.
		setGetCodeEnabled(false);
		new BaseLoader(this, false) {
			public Object loadData() {
				return ServerReporter.getInstance().sendSimpleRequest(phone, 1, false, areaCode);
			}
			public void loadOK(View view, Object data) {
				ApiResult result = (ApiResult) data;
				if (result.isOK()) {
					ToastUtil.show("验证码已发送");
					// Saving the start time and then sending message 1 begins a fresh 60-second
					// countdown.
					saveCountdownStart();
					handler.sendEmptyMessage(1);
					clearCodeInput();
				} else {
					ToastUtil.show(result.getError());
					setGetCodeEnabled(true);
				}
			}
		};
	}

	/**
	 * Example: a start time 70s ago gives 60 - 70 = -10, which is clamped to 0.
	 */
	public final int getRemainingSeconds() {
		long start = PreferenceUtil.getLong2("LOGIN_CODE_TIME", 0L);
		long elapsed = (System.currentTimeMillis() - start) / 1000L;
		int remaining = 60 - (int) elapsed;
		return remaining < 0 ? 0 : remaining;
	}

	public final void saveCountdownStart() {
		PreferenceUtil.putLong2("LOGIN_CODE_TIME", System.currentTimeMillis());
	}

	public final void setGetCodeEnabled(boolean enabled) {
		this.getCodeButton.setEnabled(enabled);
		this.getCodeButton.setAlpha(enabled ? 1.0f : 0.65f);
	}

	public final void clearCodeInput() {
		this.codeInput.setText("");
		ChatNavigator2.showSoftInput(this.codeInput);
	}

	@Override
	public void onInitData() {
		ChatNavigator2.showSoftInput(this.codeInput);
	}

	// 提交验证码
	public final void submitLoginCode() {
		Analytics.onEvent("rl_home_click_login");
		ChatNavigator2.hideSoftInput(this.self);
		// The code is passed as both code and verifyCode, the latter for use by RegisterTask.
		String phone = this.phoneText.getText().toString().trim().replace(" ", "");
		String code = this.codeInput.getText().toString();
		if (TextUtils.isEmpty(code)) {
			ToastUtil.show("请输入验证码");
			return;
		}
		new LoginTask(this, this.self, "正在登录，请稍候...", false, phone, code, code);
	}
}
