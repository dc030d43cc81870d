/*
 * Verifies the user's phone number with an SMS code and then submits an account-deletion request.
 * Phone input has spaces stripped and is capped at maxPhoneLength. It is checked together with the
 * area code, which is the text of tvAreaCode without its leading "+", and the result enables the
 * get-code and next buttons. A 60-second resend cooldown is stored in preferences as the time the
 * last code was sent, and handler message 1 ticks that countdown once a second. Submitting runs
 * the deletion in a BaseLoader and, on an OK result, opens UnregisterResultActivity with the
 * result and finishes this screen.
 */
package com.qk.flag.module.unregister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.MyApplication;
import com.qk.flag.R;
import com.qk.flag.bean.UnregisterResultBean;
import com.qk.flag.databinding.ActivityVerifyIdentidyBinding;
import com.qk.flag.gson.PhoneTypeBean;
import com.qk.flag.gson.PhoneTypeListBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.login.PhoneAreaCodeAdapter;

import unnamed.Analytics;
import unnamed.ApiResult;
import unnamed.BaseDialog;
import unnamed.BaseLoader;
import unnamed.ChatNavigator2;
import unnamed.ConsultHelper;
import unnamed.DensityUtil;
import unnamed.PhoneValidator;
import unnamed.PreferenceUtil;
import unnamed.PromptDialog;
import unnamed.RecyclerViewHelper;
import unnamed.ServerReporter;
import unnamed.ShareCallback;
import unnamed.ToastUtil;
import unnamed.UnregisterManager;

public class VerifyIdentidyActivity extends MyActivity {
	public ActivityVerifyIdentidyBinding binding;
	/**
	 * Starts at 11 digits until an area code is picked; onPhoneAreaSelected replaces it with the
	 * chosen entry's length.
	 */
	public int maxPhoneLength = 11;
	public BaseDialog phoneTypeDialog;
	public PhoneAreaCodeAdapter phoneAreaAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityVerifyIdentidyBinding.inflate(getLayoutInflater());
		initActivityWithBinding(binding);
	}

	@Override
	public void onHandleMessage(Message msg) {
		// Message 1 is the countdown tick: it reschedules itself every 1000 ms while time remains,
		// and once zero is reached the loop stops and the label resets.
		if(msg.what == 1)
		{
			int timeRemaining = getRemainingCodeSeconds();
			if (timeRemaining > 0)
			{
				// Example: a code sent 45 s ago leaves 15, so the label reads "重新发送(15s)" and the
				// button stays disabled.
				binding.tvGetCode.setText("重新发送("+timeRemaining+"s)");
				updateSendCodeButton(false);

				handler.sendEmptyMessageDelayed(1, 1000);
			}
			else
			{
				binding.tvGetCode.setText("获取验证码");
				updateSendCodeButton(true);
			}
		}
	}

	/**
	 * Sends the code request off the main thread with the stripped phone, the user id and the area
	 * code without "+". A load failure is ignored silently.
	 */
	public void requestVerifyCode() {
		String phoneNumber = binding.etPhone.getText().toString().trim().replace(" ", "");

		new BaseLoader(this) {

			@Override
			public Object loadData() {
				ServerReporter instance = ServerReporter.getInstance();
				return instance.sendRequest(phoneNumber, 10, MyInfo.getUid(), false, binding.tvAreaCode.getText().toString().substring(1));
			}

			@Override
			public void loadOK(View view, Object rval) {
				ApiResult result = (ApiResult) rval;
				if (result.isOK()) {
					ToastUtil.show("验证码已发送");
					// The send time is stored before the first tick so that the tick computes a
					// full 60 seconds.
					saveCodeSentTime();

					handler.sendEmptyMessage(1);
				} else {
					// A refused request shows the server's error text in a dialog and starts no
					// countdown.
					PromptDialog promptDialog = new PromptDialog(self, true, "提示", result.getError(),"确认");
					promptDialog.show();
				}
			}

			@Override
			public void loadFail(View view) {

			}
		};
	}

	/**
	 * Derives the remaining cooldown from the stored send time. Example: a code sent 70 s ago
	 * gives 60 - 70 = -10, which is clamped to 0. With no stored time the default 0L makes the
	 * elapsed time huge, so the result is 0.
	 */
	public final int getRemainingCodeSeconds()
	{
		long previous = PreferenceUtil.getLong2("ACCOUNT_CLEAN_CODE_TIME", 0L);
		int diff = 60 - (int)((System.currentTimeMillis() - previous) / 1000);
		if (diff < 0) diff = 0;

		return diff;
	}

	public TextWatcher phoneTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String newPhoneNumber = s.toString().trim().replace(" ", "");
			// Example: with a limit of 11, pasting 12 digits keeps the first 11. The watcher is
			// removed around setText so that the write does not re-enter afterTextChanged, and the
			// cursor is then moved to the end.
			if(newPhoneNumber.length() > maxPhoneLength)
			{
				newPhoneNumber = newPhoneNumber.substring(0, maxPhoneLength);

				binding.etPhone.removeTextChangedListener(phoneTextWatcher);
				binding.etPhone.setText(newPhoneNumber);
				binding.etPhone.addTextChangedListener(phoneTextWatcher);
				binding.etPhone.setSelection(binding.etPhone.getText().toString().length());
			}
			updateSubmitState(binding.tvAreaCode.getText().toString().substring(1), newPhoneNumber);
			binding.ivClear.setVisibility(newPhoneNumber.length() > 0 ? View.VISIBLE : View.GONE);
			// This overrides the validator-based state that updateSubmitState just set. Outside
			// the cooldown, the send button is enabled only when the length equals the limit
			// exactly; during the cooldown the countdown controls it.
			if (getRemainingCodeSeconds() == 0)
				updateSendCodeButton(newPhoneNumber.length() == maxPhoneLength);
		}
	};

	@Override
	public void onInitViews() {
		showTitle("验证身份");
		binding.etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The clear icon shows only while the field has focus and holds text.
				binding.ivClear.setVisibility(hasFocus && binding.etPhone.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
			}
		});
		binding.ivClear.setVisibility(View.GONE);
		binding.etPhone.addTextChangedListener(phoneTextWatcher);
		binding.etCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Editing the code re-evaluates the next button against the current phone number.
				updateSubmitState(binding.tvAreaCode.getText().toString().substring(1),binding.etPhone.getText().toString().trim().replace(" ", ""));
			}
		});
		binding.ivClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				binding.etPhone.setText("");
				binding.etPhone.requestFocus();

				ChatNavigator2.showKeyboard(binding.etPhone);
			}
		});
		binding.tvGetCode.setOnClickListener(v -> requestVerifyCode());
		//点击完成
		binding.tvNext.setOnClickListener(v -> submitUnregister(MyInfo.getProfile().name));
		binding.tvCustomerService.setOnClickListener(v -> ConsultHelper.openConsult(self,null,"安卓-Flag客服"));
	}

	public final void updateSubmitState(String countryCode, String phone) {
		// Next needs at least 6 characters of code and a valid phone. The send button follows
		// phone validity, but updateSendCodeButton still applies the cooldown.
		binding.tvNext.setEnabled(binding.etCode.getText().toString().length() >= 6 && PhoneValidator.isValid(countryCode,phone,false));
		updateSendCodeButton(PhoneValidator.isValid(countryCode,phone,false));
	}

	public void onPhoneAreaSelected(String code, int len) {
		// The new limit applies only to later edits; text already in the field is not cut here.
		maxPhoneLength = len;
		binding.tvAreaCode.setText("+"+code);
		updateSubmitState(binding.tvAreaCode.getText().toString().substring(1), binding.etPhone.getText().toString().trim().replace(" ", ""));
	}

	public final void saveCodeSentTime() {
		PreferenceUtil.putLong2("ACCOUNT_CLEAN_CODE_TIME", System.currentTimeMillis());
	}

	public final void updateSendCodeButton(boolean enable) {
		// A running cooldown overrides whatever the caller asked for.
		if (getRemainingCodeSeconds() > 0)
			enable = false;

		binding.tvGetCode.setEnabled(enable);
		binding.tvGetCode.setTextColor(enable ? getResources().getColor(R.color.textsecond) : getResources().getColor(R.color.textdisabled));
	}

	public final void showPhoneAreaPicker(PhoneTypeListBean phoneTypeList, String code) {
		// 弹出手机类型选择器
		if(this.phoneTypeDialog == null)
		{
			this.phoneTypeDialog = new BaseDialog(self,true, R.layout.dialog_phone_type_select);
			Window dialogWindow = this.phoneTypeDialog.getWindow();
			dialogWindow.setGravity(Gravity.TOP| Gravity.LEFT);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			lp.x = DensityUtil.dp2px(16); // 新位置X坐标
			lp.y = DensityUtil.dp2px(170); // 新位置Y坐标
			this.phoneTypeDialog.getWindow().setDimAmount(0.0f);

			this.phoneAreaAdapter = new PhoneAreaCodeAdapter(this.self,new ShareCallback<PhoneTypeBean>() {
				@Override
				public void onResult(PhoneTypeBean info) {
					// Picking an entry applies its code and length, then closes the picker.
					onPhoneAreaSelected(info.code, info.length);
					phoneTypeDialog.dismiss();
				}
			});

			RecyclerView recyclerViewLast = this.phoneTypeDialog.findViewById(R.id.rv_list);
			RecyclerViewHelper.init(recyclerViewLast,false);
			recyclerViewLast.setAdapter(this.phoneAreaAdapter);

			this.phoneAreaAdapter.loadData(phoneTypeList.phoneList);
		}

		this.phoneAreaAdapter.setKeyword(code);
		this.phoneTypeDialog.show();
	}

	//提交注销
	public void submitUnregister(String activity){
		// The event is tracked before validation, so taps that the empty-field checks stop are
		// counted too.
		Analytics.trackEvent("set_click_setting_cancellation_comfirm_btn");

		ChatNavigator2.hideKeyboard(self);

		String phone = binding.etPhone.getText().toString().trim().replace(" ", "");
		String vcode = binding.etCode.getText().toString();

		// Only emptiness is checked here; length and validity are enforced through the next
		// button's enabled state.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show("请输入手机号码");
			return;
		}
		if (TextUtils.isEmpty(vcode)) {
			ToastUtil.show("请输入验证码");
			return;
		}

		new BaseLoader(self, "正在验证身份，请稍候...", false) {
			@Override
			public Object loadData() {
				UnregisterManager instance = UnregisterManager.getInstance();
				// Only the code and the name are sent; the phone number serves just the empty
				// check above.
				return instance.unregister(vcode,activity);
			}

			@Override
			public void loadOK(final View view, Object rval) {
				UnregisterResultBean result = (UnregisterResultBean) rval;
				// A null or non-OK result leaves the user on this screen without any message.
				if (result != null && result.isOK()) {
					Intent intent = new Intent(self, UnregisterResultActivity.class);
					intent.putExtra("unregister", result);
					startActivity(intent);
					finish();
				}
			}
		};
	}

	public void onClickPhoneTypeSelect(View v) {
		try {
			showPhoneAreaPicker(MyApplication.phoneTypeList, binding.tvAreaCode.getText().toString().substring(1));
		} catch (Exception e) {
			// the picker is not shown when it cannot be built, and is built again on the next tap
			this.phoneTypeDialog = null;
		}
	}
}
