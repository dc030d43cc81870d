/*
 * Collects an area code and phone number for code login, asks the server to send a code, then
 * opens LoginCodeActivity with both. One TextWatcher strips spaces, caps the digits at
 * maxPhoneLength and re-checks the next button on each edit. Choosing an area in the lazily built
 * dialog changes that cap and re-checks the button as well. The area is always read back from
 * tvArea by dropping its first character, the plus sign. phone, area and sendTime remember the
 * last successful send, so a repeat tap within 30 seconds skips the request.
 */
package com.qk.flag.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.flag.MyApplication;
import com.qk.flag.R;
import com.qk.flag.databinding.ActivityLoginPhoneBinding;
import com.qk.flag.gson.PhoneTypeBean;
import com.qk.flag.gson.PhoneTypeListBean;
import com.qk.flag.main.activity.MyActivity;

import unnamed.ApiResult;
import unnamed.Analytics;
import unnamed.BaseDialog;
import unnamed.BaseLoader;
import unnamed.ChatNavigator2;
import unnamed.DensityUtil;
import unnamed.PhoneValidator;
import unnamed.PreferenceUtil;
import unnamed.RecyclerViewHelper;
import unnamed.ServerReporter;
import unnamed.ShareCallback;
import unnamed.ToastUtil;

public class LoginPhoneActivity extends MyActivity {
    public BaseDialog areaCodeDialog;
    public PhoneAreaCodeAdapter areaCodeAdapter;
    /**
     * Digit cap applied after spaces are removed; it stays 11 until an area entry supplies its own
     * length.
     */
    public int maxPhoneLength = 11;
    /**
     * Record of the last successful send; onClickNext compares against it to decide whether a new
     * request is needed.
     */
    public String phone, area;
    public long sendTime;
    public ActivityLoginPhoneBinding binding;
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Spaces are removed in this local copy; the field is rewritten only when trimming.
            // With the default cap, pasting "138 0013 8000 99" gives "1380013800099" (13 chars),
            // which is trimmed to "13800138000".
            String phone = s.toString().trim().replace(" ", "");
            if (phone.length() > maxPhoneLength) {
                phone = phone.substring(0, maxPhoneLength);
                // The watcher is detached during setText so its own change does not re-enter this
                // method; the cursor then goes to the end.
                binding.etPhone.removeTextChangedListener(phoneTextWatcher);
                binding.etPhone.setText(phone);
                binding.etPhone.addTextChangedListener(phoneTextWatcher);
                binding.etPhone.setSelection(binding.etPhone.getText().toString().length());
            }
            binding.ivClean.setVisibility(phone.length() > 0 ? View.VISIBLE : View.GONE);
            // tvArea holds "+code", so "+86" becomes "86".
            String area = binding.tvArea.getText().toString().substring(1);
            updateLoginButton(area, phone);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = 2;
        initActivityWithBinding(binding = ActivityLoginPhoneBinding.inflate(getLayoutInflater()));
        Analytics.trackEvent("enter_login_phone");
    }

    @Override
    public void onInitViews() {
        showTitle("");
        binding.etPhone.addTextChangedListener(phoneTextWatcher);
        binding.tvPwdLogin.setOnClickListener(new View.OnClickListener() {//密码验证码切换
            @Override
            public void onClick(View view) {
                Analytics.trackEvent("rl_home_click_login_password");
                openActivity(LoginPwdActivity.class);
            }
        });

    }

    /**
     * 切换密码登录
     */

    public void onClickPWdLogin(View view) {
        openActivity(LoginPwdActivity.class);
    }

    @Override
    public void onInitData() {
        ChatNavigator2.showKeyboard(binding.etPhone);
    }

    public void onClickPhoneTypeSelect(View view) {
        try {
            // Any exception, including a tvArea text too short for substring(1), clears the cached
            // dialog so the next tap rebuilds it.
            showAreaCodeDialog(MyApplication.phoneTypeList, binding.tvArea.getText().toString().substring(1));
        } catch (Exception e) {
            areaCodeDialog = null;
        }
    }

    public final void showAreaCodeDialog(final PhoneTypeListBean phoneListBean, String area) {
        // Dialog, adapter and list are built once; later calls ignore phoneListBean and only
        // refresh the keyword and show the dialog.
        if (areaCodeDialog == null) {
            areaCodeDialog = new BaseDialog(self, true, R.layout.dialog_phone_select_list);
            Window window = areaCodeDialog.getWindow();
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Pinned 16dp from the left and 170dp from the top, with no dimming behind it.
            lp.x = DensityUtil.dp2px(16);
            lp.y = DensityUtil.dp2px(170);
            areaCodeDialog.getWindow().setDimAmount(0.0f);
            areaCodeAdapter = new PhoneAreaCodeAdapter(self, new ShareCallback<PhoneTypeBean>() {
                @Override
                public void onResult(PhoneTypeBean bean) {
                    setAreaCode(bean.code, bean.length);
                    areaCodeDialog.dismiss();
                }
            });

            RecyclerView rv = areaCodeDialog.findViewById(R.id.recyclerView);
            RecyclerViewHelper.init(rv, false);
            rv.setAdapter(areaCodeAdapter);
            areaCodeAdapter.loadData(phoneListBean.phoneList);
        }
        // The current area code is the keyword, so rows containing it are highlighted.
        areaCodeAdapter.setKeyword(area);
        areaCodeDialog.show();
    }

    /**
     * 点击下一步
     */
    public void onClickNext(final View view) {
        // A tap within 30 000 ms of the last successful send, with the field text (spaces
        // included) and the area unchanged, reopens LoginCodeActivity without a new request;
        // anything else requests a fresh code.
        if (phone != null && phone.equals(binding.etPhone.getText().toString()) && System.currentTimeMillis() - sendTime < 30 * 1000 && binding.tvArea.getText().toString().substring(1).equals(area)) {
            Intent intent = new Intent(self, LoginCodeActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("area", area);
            startActivity(intent);
        } else {
            final String phone = binding.etPhone.getText().toString().trim().replaceAll(" ", "");
            Analytics.trackEventWithValue("rl_phone_click_next", "phone", phone);


            new BaseLoader(this) {
                @Override
                public Object loadData() {
                    return ServerReporter.getInstance().sendSimpleRequest(phone, 1, false, binding.tvArea.getText().toString().substring(1));
                }

                @Override
                public void loadOK(View view, Object data) {
                    // Only success records phone, area and time and navigates, so after a failure
                    // the next tap requests again.
                    if (((ApiResult) data).isOK()) {
                        // Stored as raw field text, the same form the reuse check compares
                        // against.
                        LoginPhoneActivity.this.phone = binding.etPhone.getText().toString();
                        area = binding.tvArea.getText().toString().substring(1);
                        sendTime = System.currentTimeMillis();
                        saveCodeSendTime();
                        ToastUtil.show("验证码已发送");
                        Intent intent = new Intent(self, LoginCodeActivity.class);
                        intent.putExtra("phone", LoginPhoneActivity.this.phone);
                        intent.putExtra("area", area);
                        startActivity(intent);
                    }
                }
            };

        }
    }

    public final void saveCodeSendTime() {
        PreferenceUtil.putLong2("LOGIN_CODE_TIME", System.currentTimeMillis());
    }

    @Override
    public void onClickBack(boolean fromViewClicked) {
        super.onClickBack(fromViewClicked);
        // Returns to LoginActivity after the base back handling.
        openActivity(LoginActivity.class);
    }

    /**
     * 点击清除输入框
     */
    public void onClickClean(View view) {
        // Empty text fires the watcher, which hides the clean icon and re-checks the button.
        binding.etPhone.setText("");
        ChatNavigator2.hideKeyboard(binding.etPhone);
    }


    public void setAreaCode(String code, int length) {
        // The new cap trims the number only on its next edit; the button is re-checked now against
        // the current number.
        maxPhoneLength = length;
        binding.tvArea.setText("+" + code);
        updateLoginButton(binding.tvArea.getText().toString().substring(1), binding.etPhone.getText().toString().trim().replace(" ", ""));
    }

    public final void updateLoginButton(String area, String phone) {
        // The button is enabled only when PhoneValidator accepts the area and phone pair.
        binding.btnNext.setEnabled(PhoneValidator.isValid(area, phone, false));
    }
}
