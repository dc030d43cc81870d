/*
 * Shows a screen where the user types a six-digit SMS code for a phone number, then takes the next
 * step chosen by the intent's "type" extra (0 to 3). checkIntent fills the fields first, then
 * onInitViews sets the tip text and wires the code view and resend button. A countdown loop driven
 * by handler message 1 reads a send timestamp kept through PreferenceUtil, so the resend label
 * follows that stored time rather than this instance. Types 0 and 3 also offer a mailbox route
 * when the server returns an email for the phone.
 */
package com.qk.flag.module.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.qk.flag.databinding.ActivityVerifyPhoneCodeBinding;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.view.VerificationCodeView;

import unnamed.AccountApi;
import unnamed.AccountApi2;
import unnamed.AccountPrefs;
import unnamed.ActivityStack;
import unnamed.Analytics;
import unnamed.ApiResult;
import unnamed.BaseLoader;
import unnamed.EventMessage;
import unnamed.PreferenceUtil;
import unnamed.ResponseParser;
import unnamed.ServerReporter;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

public class SettingVerifyPhoneCodeActivity extends MyActivity {

    public ActivityVerifyPhoneCodeBinding binding;
    /**
     * Selects the flow: 1 binds the phone, 3 verifies for a new password, 0 and 2 verify before
     * rebinding the phone or the mailbox.
     */
    public int type;
    public String rawPhone;
    /**
     * The number with spaces removed, used in every request; it stays null when rawPhone is empty.
     */
    public String phone;
    public String area;
    public boolean isFirstBind;
    /**
     * Defaults to -1; after a first bind, only a value of 0 or more posts the "bind_phone" event.
     */
    public int sourceType;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Reads getIntent() rather than the parameter, and always returns true, so missing extras
        // fall back to defaults (type 0) instead of rejecting the intent.
        type = getIntent().getIntExtra("type", 0);
        isFirstBind = getIntent().getBooleanExtra("is_first_bind", false);
        sourceType = getIntent().getIntExtra("source_type", -1);
        rawPhone = getIntent().getStringExtra("phone");
        area = getIntent().getStringExtra("area");
        // For example "138 0013 8000" becomes "13800138000", while rawPhone keeps its spaces for
        // display.
        if(!TextUtils.isEmpty(rawPhone)){
            phone = rawPhone.replace(" ", "");
        }
        return true;
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Each message 1 schedules the next one after 1000 ms while seconds remain. With a code
        // sent 45.5 s ago, it shows 15 seconds and keeps the button disabled; at 0 the loop stops
        // and the plain label returns.
        if(msg.what == 1){
            int seconds = getRemainingSeconds();
            if(seconds > 0){
                binding.resend.setText(seconds + "秒后重新获取验证码");
                handler.sendEmptyMessageDelayed(1, 1000);
            }else{
                binding.resend.setText("重新获取验证码");
            }
            setResendEnabled(seconds <= 0);
        }
    }

    public final void sendCode() {
        // Each type sends with its own purpose number (11 with the uid for 0 and 2, 4 for 1, 3 for
        // 3). The stored time and countdown restart only on an OK result, and any other type sends
        // nothing.
        if (type == 0 || type == 2) {
            new BaseLoader(this, false){
                @Override
                public Object loadData() {
                    return ServerReporter.getInstance().sendRequest(phone, 11, MyInfo.getUid(), true, area);
                }

                @Override
                public void loadOK(View view, Object data) {
                    ApiResult result = (ApiResult) data;
                    if (result.isOK()) {
                        saveSendTime();
                        startCountdown();
                    }
                }
            };
        } else if (type == 1) {
            new BaseLoader(this, false){
                @Override
                public Object loadData() {
                    return ServerReporter.getInstance().sendSimpleRequest(phone, 4, true, area);
                }

                @Override
                public void loadOK(View view, Object data) {
                    if(((ApiResult)data).isOK()){
                        saveSendTime();
                        startCountdown();
                    }
                }

            };
        } else if (type == 3) {
            Analytics.onEvent("rl_find_password_next");
            new BaseLoader(this, false){
                @Override
                public Object loadData() {
                    return ServerReporter.getInstance().sendSimpleRequest(phone, 3, true, area);
                }

                @Override
                public void loadOK(View view, Object data) {
                    if(((ApiResult)data).isOK()){
                        saveSendTime();
                        startCountdown();
                    }
                }

            };
        }
    }

    /**
     * The parameter type shadows the field and is forwarded to the mailbox code screen: type 0
     * passes 2 and type 3 passes 1. The button stays hidden when no email comes back.
     */
    public final void showMailboxOption(int type) {
        new BaseLoader(this, false){
            @Override
            public Object loadData() {
                return AccountApi2.getInstance().getActualEmail(phone);
            }

            @Override
            public void loadOK(View view, Object data) {
                String mailbox = (String) data;
                if (!TextUtils.isEmpty(mailbox)) {
                    binding.verifyByMailbox.setVisibility(View.VISIBLE);
                    binding.verifyByMailbox.setOnClickListener(v -> {
                        // A new loader runs on every click; a null result is ignored and a failed
                        // one shows its error as a toast.
                        new BaseLoader(SettingVerifyPhoneCodeActivity.this, true){
                            @Override
                            public Object loadData() {
                                return AccountApi2.getInstance().requestList(mailbox, 2);
                            }

                            @Override
                            public void loadOK(View view, Object data) {
                                ApiResult result = (ApiResult) data;
                                if (result != null) {
                                    if (result.isOK()) {
                                        SettingVerifyPhoneCodeActivity.this.startActivity(new Intent(SettingVerifyPhoneCodeActivity.this, SettingVerifyMailBoxCodeActivity.class)
                                                .putExtra("type", type)
                                                .putExtra("mailbox", mailbox)
                                                .putExtra("phone", phone));
                                    } else {
                                        ToastUtil.show(result.getError());
                                    }
                                }
                            }
                        };
                    });
                }
            }
        };
    }

    /**
     * Elapsed milliseconds are divided by 1000 with truncation and then clamped at 0. A send 61 s
     * ago gives 60 - 61 = -1, which becomes 0, and with no stored time the default 0 also clamps
     * to 0.
     */
    public final int getRemainingSeconds(){
        long lastTime = PreferenceUtil.getLong2("VERIFY_PHONE_CODE_TIME", 0);
        int seconds = (int) (60 - (System.currentTimeMillis() - lastTime) / 1000);
        return seconds < 0 ? 0 : seconds;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onInitViews() {
        showTitle("");
        switch (type) {
            case 0:
                // The "86" default applies only to the displayed text; requests send area as
                // received.
                binding.tip.setText("验证码已发送至 +" + (TextUtils.isEmpty(area) ? "86" : area) + " " + rawPhone);
                showMailboxOption(2);
                break;
            case 1:
                binding.tip.setText("验证码已发送至 +" + (TextUtils.isEmpty(area) ? "86" : area) + " " + rawPhone);
                break;
            case 2:
                binding.tip.setText("为了您的账号安全，请验证已绑定手机号，\n验证码已发送至 +" + (TextUtils.isEmpty(area) ? "86" : area) + " " + rawPhone);
                break;
            case 3:
                binding.back.setVisibility(View.VISIBLE);
                binding.back.setOnClickListener(this::onBackClick);
                binding.tip.setText("验证码已发送至 +" + (TextUtils.isEmpty(area) ? "86" : area) + " " + rawPhone);
                showMailboxOption(1);
                break;
        }
        // No code is sent here: the countdown starts from whatever time was stored when the code
        // was last sent.
        binding.codeView.reset();
        binding.codeView.setOnCodeFinishListener(codeListener);
        startCountdown();
        binding.resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });
    }

    /**
     * Acts only once the view reports exactly six characters, so shorter input is ignored.
     */
    public VerificationCodeView.OnCodeFinishListener codeListener = new VerificationCodeView.OnCodeFinishListener() {
        @Override
        public void onComplete(final String code) {
            if (code.length() == 6) {
                if (type == 1) {
                    new BaseLoader(SettingVerifyPhoneCodeActivity.this.self, false){
                        @Override
                        public Object loadData() {
                            return AccountApi2.getInstance().bindAccount(MyInfo.getUid(), phone, code,
                                    null, null, area);
                        }

                        @Override
                        public void loadOK(View view, Object data) {
                            if ((boolean) data) {
                                // Masks the middle of the number and assumes at least seven
                                // characters, e.g. "13800138000" becomes "138****8000".
                                AccountPrefs.setPhone(phone.substring(0, 3) + "****" + phone.substring(7));
                                if (isFirstBind) {
                                    // 绑定成功
                                    if(sourceType >= 0){
                                        // Only a first bind started with a source type of 0 or
                                        // more notifies subscribers; a changed phone only shows a
                                        // toast.
                                        EventBus.getDefault().post(new EventMessage("bind_phone", ""));
                                    }
                                    ToastUtil.show("绑定成功");
                                } else {
                                    // 更换成功
                                    ToastUtil.show("更换成功");
                                }
                                SettingVerifyPhoneCodeActivity.this.finish();
                                // Runs after this screen is finished, so other activities are also
                                // closed through ActivityStack.
                                ActivityStack.finishActivities(null, 7);
                            }
                        }
                    };

                } else if (type == 3) {
                    new BaseLoader(SettingVerifyPhoneCodeActivity.this, false){
                        @Override
                        public Object loadData() {
                            // Checks the code with purpose 3, matching the send, and passes the
                            // code itself to the password screen under the "mailbox" key.
                            return ResponseParser.isSuccess(
                                    AccountApi.checkVerificationCode(phone, code, type), true);
                        }

                        @Override
                        public void loadOK(View view, Object data) {
                            if ((boolean) data) {
                                SettingVerifyPhoneCodeActivity.this.startActivity(new Intent(SettingVerifyPhoneCodeActivity.this, SettingNewPwdActivity.class).putExtra("phone", phone).putExtra("mailbox", code));
                            }
                        }
                    };
                } else {
                    new BaseLoader(SettingVerifyPhoneCodeActivity.this, false){
                        @Override
                        public Object loadData() {
                            // Checks with purpose 11, matching the request sent for types 0 and 2.
                            // Type 0 continues to phone rebinding with type 1, type 2 to mailbox
                            // binding, and any other type verifies without navigating.
                            return ResponseParser.isSuccess(
                                    AccountApi.checkVerificationCode(phone, code, 11), true);
                        }

                        @Override
                        public void loadOK(View view, Object data) {
                            if ((boolean) data) {
                                if (type == 0) {
                                    SettingVerifyPhoneCodeActivity.this.startActivity(new Intent(SettingVerifyPhoneCodeActivity.this, SettingBindMobileActivity.class)
                                            .putExtra("type", 1));
                                } else if (type == 2) {
                                    SettingVerifyPhoneCodeActivity.this.openActivity(SettingBindMailBoxActivity.class);
                                }
                            }
                        }
                    };
                }
            }
        }
    };

    public final void saveSendTime() {
        // Recording the time is what getRemainingSeconds measures against, so a resend restarts
        // the 60-second window.
        PreferenceUtil.putLong2("VERIFY_PHONE_CODE_TIME", System.currentTimeMillis());
    }

    public final void setResendEnabled(boolean enabled) {
        // The stored time overrides the caller, so the button cannot be enabled while seconds
        // remain.
        if (getRemainingSeconds() > 0) {
            enabled = false;
        }
        binding.resend.setEnabled(enabled);
        // Opaque white when enabled and partly transparent white when disabled.
        binding.resend.setTextColor(enabled ? 0xffffffff : 0xa6ffffff);
    }

    public final void startCountdown(){
        // Sends message 1 without delay so the label updates at once, then disables the button
        // until the loop enables it.
        handler.sendEmptyMessage(1);
        binding.resend.setEnabled(false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = 1|4|2;
        // The binding field is assigned inside the argument, so it is set before
        // initActivityWithBinding runs.
        initActivityWithBinding(binding = ActivityVerifyPhoneCodeBinding.inflate(getLayoutInflater()));
    }
}
