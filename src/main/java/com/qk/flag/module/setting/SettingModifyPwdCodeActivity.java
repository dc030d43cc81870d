/*
 * Verifies the bound phone number with an SMS code before opening the new-password screen.
 * onInitData fetches the bound-phone info, keeps actul_phone for requests and shows the country
 * code and number. The resend button stamps sendTime, requests a code for that phone and starts a
 * handler countdown once the request succeeds. Submit checks the typed code with the same purpose
 * value, 14, and on success opens SettingNewPwdActivity with type 1 and the has-password flag. The
 * has-password flag also chooses the title.
 */
package com.qk.flag.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.qk.flag.R;
import com.qk.flag.databinding.ActivitySettingModifyPwdCodeBinding;
import com.qk.flag.gson.BindPhoneBean;
import com.qk.flag.main.activity.MyActivity;

import unnamed.AccountApi;
import unnamed.AccountApi2;
import unnamed.ApiResult;
import unnamed.BaseLoader;
import unnamed.ChatNavigator2;
import unnamed.ConsultHelper;
import unnamed.ResponseParser;
import unnamed.ServerReporter;
import unnamed.AppConfig;
import unnamed.ToastUtil;

public class SettingModifyPwdCodeActivity extends MyActivity {
    private ActivitySettingModifyPwdCodeBinding binding;

    private boolean hasPwd;
    private String phone;
    private long sendTime;

    @Override
    public boolean checkIntent(Intent intent) {
        // The flag is read from getIntent(), not from the parameter; if the extra is missing, it
        // is false and the title becomes 设置密码.
        this.hasPwd = getIntent().getBooleanExtra("is_has_pwd", false);
        return true;
    }

    @Override
    public void onHandleMessage(Message msg) {
        // message 1 ticks the resend countdown once per second
        if (msg.what == 1) {
            int seconds = getRemainingSeconds();
            if (seconds > 0) {
                binding.resendButton.setText("重新发送(" + seconds + "s)");
                setCodeButtonEnabled(false);
                // The handler reschedules itself every second while time remains, so a single
                // message 1 drives the whole countdown down to zero.
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                binding.resendButton.setText("获取验证码");
                setCodeButtonEnabled(true);
            }
        }
    }

    /**
     * Returns the seconds left in a 60-second window since sendTime, floored at zero. For example,
     * 12.5 s after sending, elapsed / 1000 is 12 and the result is 48; after 75 s it is 0.
     */
    private int getRemainingSeconds() {
        long elapsed = System.currentTimeMillis() - sendTime;
        int remaining = 60 - (int) (elapsed / 1000);
        return remaining < 0 ? 0 : remaining;
    }

    private void setCodeButtonEnabled(boolean enabled) {
        binding.resendButton.setEnabled(enabled);
        binding.resendButton.setTextColor(enabled
                ? getResources().getColor(R.color.textsecond)
                : getResources().getColor(R.color.textdisabled));
    }

    @Override
    public void onInitViews() {
        showTitle(hasPwd ? "修改密码" : "设置密码");

        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled at six or more characters and disabled again if the text drops
                // below six.
                binding.submitButton.setEnabled(s.length() >= 6);
            }
        });

        binding.resendButton.setOnClickListener(v -> {
            // phone is only set by onInitData, so a click before that data arrives, or after an
            // empty number, does nothing.
            if (TextUtils.isEmpty(phone)) return;
            // sendTime is stamped before the request, so the countdown measures from the click
            // rather than from the response.
            sendTime = System.currentTimeMillis();
            new BaseLoader(self, false) {
                @Override
                public Object loadData() {
                    return ServerReporter.getInstance().sendSimpleRequest(
                            phone, 14, true, AppConfig.getLoginArea());
                }

                @Override
                public void loadOK(View view, Object data) {
                    ApiResult result = (ApiResult) data;
                    if (result.isOK()) {
                        ToastUtil.show("验证码已发送");
                        handler.sendEmptyMessage(1);
                    } else {
                        ToastUtil.show(result.getError());
                        // On failure the countdown never starts and the button stays usable for
                        // another try.
                        setCodeButtonEnabled(true);
                    }
                }
            };
        });

        binding.phoneLabel.setOnClickListener(v -> {
            ConsultHelper.openConsult(
                    self, null, "安卓-Flag客服");
        });
    }

    @Override
    public void onInitData() {
        new BaseLoader(this, false) {
            @Override
            public Object loadData() {
                return AccountApi2.getInstance().getBindPhoneInfo();
            }

            @Override
            public void loadOK(View view, Object data) {
                BindPhoneBean bindPhoneBean = (BindPhoneBean) data;
                if (bindPhoneBean != null) {
                    // An empty number returns early, leaving phone unset and the hint text
                    // unchanged.
                    if (TextUtils.isEmpty(bindPhoneBean.number)) return;
                    phone = bindPhoneBean.actul_phone;
                    binding.hintText.setText("+" + bindPhoneBean.phone_code + " " + bindPhoneBean.number);
                }
            }
        };
    }

    public void onClickSubmit(View v) {
        ChatNavigator2.hideKeyboard(self);
        String code = binding.codeInput.getText().toString().trim();
        new BaseLoader(self, false) {
            @Override
            public Object loadData() {
                return ResponseParser.isSuccess(
                        AccountApi.checkVerificationCode(phone, code, 14), true);
            }

            @Override
            public void loadOK(View view, Object result) {
                // A false result does nothing here; only a verified code moves on.
                if ((Boolean) result) {
                    startActivity(new Intent(self, SettingNewPwdActivity.class)
                            .putExtra("type", 1)
                            .putExtra("is_has_pwd", hasPwd));
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned before initActivityWithBinding, because every view handler in this
        // class dereferences it.
        binding = com.qk.flag.databinding.ActivitySettingModifyPwdCodeBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }
}
