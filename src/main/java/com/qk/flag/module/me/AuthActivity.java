/*
 * Runs real-name authentication as a state machine held in step. onInitData asks the server for
 * the bound phone: no number means step 1, a number means step 2. tvNext dispatches on step, and
 * each successful server call hides one panel, shows the next and advances step. phone, realName,
 * idNumber and authType carry data from earlier steps to the face check and to the permission
 * retry. A passed face check fetches the face result and hands source_type, live_status and
 * voice_status to AuthSuccessActivity.
 */
package com.qk.flag.module.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.qk.flag.R;
import com.qk.flag.databinding.ActivityAuthBinding;
import com.qk.flag.gson.BindPhoneBean;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.setting.SettingBindMobileActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppNameProvider;
import unnamed.ListDialog;
import unnamed.EventMessage;
import unnamed.HttpManager;
import unnamed.AccountApi;
import unnamed.Logger2;
import unnamed.ClickActionHandler;
import unnamed.FansManager;
import unnamed.BaseLoader;
import unnamed.PermissionChecker;
import unnamed.AccountApi2;
import unnamed.ServerReporter;
import unnamed.ResponseParser;
import unnamed.ToastUtil;
import unnamed.WebPageLauncher;
import unnamed.AuthInputChecker;
import unnamed.AppConfig;
import unnamed.ApiResult;

/**
 * Drives a four-step flow: bind phone, verify SMS code, submit name and ID number, then face
 * authentication. The step field decides what the shared button tvNext and the back action do.
 */
public class AuthActivity extends MyActivity {
    public ActivityAuthBinding binding;
    // 1: bind phone, 2: verify code, 3: enter identity, 4: face authentication
    public int step = 1;
    /**
     * Set from bean.actul_phone and never from the masked bean.number shown in the prompt. It is
     * the number sent for the SMS code, the code check and face authentication.
     */
    public String phone;
    public int sourceType;
    /**
     * Epoch milliseconds at which the server accepted a code request. It stays 0 until then, which
     * getRemainingSeconds turns into 0 seconds left.
     */
    public long codeSentTime;
    /**
     * Stays -1 unless source_type is 4, which sets it to 2. It is passed to the identity submit,
     * to face authentication and to getFaceResult.
     */
    public int authType = -1;
    /**
     * Captured when tvNext is pressed in step 3 and reused in step 4 and in the permission retry.
     * Editing the fields afterwards does not change them.
     */
    public String realName;
    public String idNumber;

    @Override
    public boolean checkIntent(Intent intent) {
        // A missing extra reads as 0. Only the value 4 changes behaviour here: it sets authType
        // and picks the other prompt text in requestBindPhoneInfo. Always accepts the intent.
        sourceType = intent.getIntExtra("source_type", 0);
        if (sourceType == 4) {
            authType = 2;
        }
        return true;
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Message 1 is the countdown tick. It re-posts itself every second while time remains.
        // Example: 15.4 s after sending, getRemainingSeconds gives 60 - 15 = 45, so the label
        // shows "45s".
        if (msg.what == 1) {
            int seconds = getRemainingSeconds();
            if (seconds > 0) {
                binding.tvGetCode.setText(seconds + "s");
                handler.sendEmptyMessageDelayed(1, 1000L);
            } else {
                // At zero the label is restored: a label still containing the get-code wording
                // keeps it, any other label becomes the resend wording. The button is re-enabled
                // either way.
                binding.tvGetCode.setText(binding.tvGetCode.getText().toString().contains("获取") ? "获取验证码" : "重发验证码");
                binding.tvGetCode.setEnabled(true);
            }
        }
    }

    @Override
    public void onInitViews() {
        showTitle("实名认证");
        // Button tvNext is enabled only while this field has text. Step 2 reads it as the verification
        // code.
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvNext.setEnabled(s.length() > 0);
            }
        });
        // This field and the one below must both be non-empty before tvNext is enabled for step 3. Each
        // watcher checks the other field's length.
        binding.etRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvNext.setEnabled(s.length() > 0 && binding.etIdNumber.length() > 0);
            }
        });
        binding.etIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvNext.setEnabled(s.length() > 0 && binding.etRealName.length() > 0);
            }
        });
        // The prefix before content1 is six characters, so the first link covers [6, 6 +
        // content1.length()). content1 has n + 6 characters for an app name of n characters.
        // Example: n = 4 gives span [6, 16), and the second link covers [17, 28).
        String content1 = "《" + AppNameProvider.getAppName() + "直播协议》";
        String content2 = "《个人信息使用授权书》";
        SpannableString spannableString = new SpannableString("勾选后即同意" + content1 + "和" + content2);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The agreement page path is resolved to a full URL by HttpManager and opened in
                // the in-app web launcher.
                WebPageLauncher.getInstance().openUrl(self, HttpManager.resolveUrl("flagapp/qk_protocol/anchor_xieyi.html?realgo=1"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF348BFF);
                ds.setUnderlineText(false);
            }
        }, 6, 6 + content1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second link starts after content1 and "和"; the end is 6 + content1 + 1 for "和" + 11
        // for content2, which is the full string length.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageLauncher.getInstance().openUrl(self, HttpManager.resolveUrl("flagapp/qk_fresh/personal_info_author.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF348BFF);
                ds.setUnderlineText(false);
            }
        }, 6 + content1.length() + 1, 6 + content1.length() + 11 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvAgreement.setText(spannableString);
        // Stops the tapped link from being painted with the default selection highlight.
        binding.tvAgreement.setHighlightColor(Color.TRANSPARENT);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Loads the bind-phone state in the background and sets the starting panel and step from it.
     * It runs from onInitData and again after a bind_phone event. A null bean leaves the panels
     * and step as they are.
     */
    public final void requestBindPhoneInfo() {
        new BaseLoader(this, false) {

            @Override
            public Object loadData() {
                return AccountApi2.getInstance().getBindPhoneInfo();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void loadOK(View rootView, Object obj) {
                BindPhoneBean bean = (BindPhoneBean) obj;
                if (bean != null) {
                    if (TextUtils.isEmpty(bean.number)) {
                        binding.vStepPhone.setVisibility(View.VISIBLE);
                        binding.tvNext.setText("绑定手机号");
                        step = 1;
                    } else {
                        // Only this branch assigns phone, so steps 2 to 4 can rely on it being
                        // set.
                        phone = bean.actul_phone;
                        binding.vStepCode.setVisibility(View.VISIBLE);
                        if (sourceType == 4) {
                            binding.tvPrompt.setText("操作前需进行安全认证\n验证码发送至绑定手机号" + bean.number);
                        } else {
                            binding.tvPrompt.setText("进行主播认证需先安全认证\n验证码发送至绑定手机号" + bean.number);
                        }
                        binding.tvNext.setText("下一步");
                        // Stays disabled until etCode has text (see the watcher in onInitViews).
                        binding.tvNext.setEnabled(false);
                        step = 2;
                    }
                }
            }
        };
    }

    /**
     * A code is valid for a 60-second window, and integer division truncates elapsed seconds.
     * Example: 59.9 s elapsed gives 60 - 59 = 1. Any elapsed time above 60 s clamps to 0.
     */
    public final int getRemainingSeconds() {
        int diff = 60 - (int) ((System.currentTimeMillis() - codeSentTime) / 1000);
        return diff < 0 ? 0 : diff;
    }

    /**
     * Must run before the first tick message, otherwise the countdown starts from a stale time.
     */
    public final void recordCodeSentTime() {
        codeSentTime = System.currentTimeMillis();
    }

    @Override
    public void onInitData() {
        requestBindPhoneInfo();
    }

    /**
     * Steps 1 and 2 leave the screen. Steps 3 and 4 go back one step, restore the step indicators
     * and re-enable tvNext without repeating the server call.
     */
    @Override
    public void onClickBack(boolean fromTitle) {
        if (step == 1) {
            finish();
        } else if (step == 2) {
            finish();
            step = 1;
        } else if (step == 3) {
            binding.vStepIdentity.setVisibility(View.GONE);
            binding.vStepCode.setVisibility(View.VISIBLE);
            binding.ivStep1.setImageResource(R.drawable.res_ic_setup_step1_success);
            binding.ivStep2.setImageResource(R.drawable.res_ic_setup_step2_normal);
            binding.vLine1.setBackgroundColor(getResources().getColor(R.color.color_fff7f7f7));
            binding.tvNext.setText("下一步");
            binding.tvNext.setEnabled(true);
            step = 2;
        } else if (step == 4) {
            binding.vStepFace.setVisibility(View.GONE);
            binding.vStepIdentity.setVisibility(View.VISIBLE);
            binding.ivStep2.setImageResource(R.drawable.res_ic_setup_step2_success);
            binding.ivStep3.setImageResource(R.drawable.res_ic_setup_step3_normal);
            binding.vLine2.setBackgroundColor(getResources().getColor(R.color.color_fff7f7f7));
            binding.tvNext.setText("下一步");
            binding.tvNext.setEnabled(true);
            step = 3;
        }
    }

    @Override
    public void onClickTopRight(View view) {
        // Closes the screen at any step without going back through the steps.
        finish();
    }

    /**
     * The button is disabled before the request so repeated taps cannot send several codes. It is
     * re-enabled when the server answers with a non-OK result or the request fails.
     */
    public void onClickGetCode(View view) {
        binding.tvGetCode.setEnabled(false);
        new BaseLoader(this) {
            @Override
            public Object loadData() {
                // The value 5 is the same one passed to checkVerificationCode in step 2, so the
                // code is requested and checked under the same value.
                return ServerReporter.getInstance().sendSimpleRequest(phone, 5, true, AppConfig.getLoginArea());
            }

            @Override
            public void loadOK(View rootView, Object obj) {
                ApiResult result = (ApiResult) obj;
                if (result.isOK()) {
                    ToastUtil.show("验证码已发送");
                    // The time is recorded before posting message 1, so the first tick already
                    // reads about 60 seconds.
                    recordCodeSentTime();
                    AuthActivity.this.handler.sendEmptyMessage(1);
                } else {
                    // Non-OK answers just make the button tappable again. codeSentTime is
                    // untouched, so no countdown runs.
                    binding.tvGetCode.setEnabled(true);
                }
            }

            @Override
            public void loadFail(View rootView) {
                binding.tvGetCode.setEnabled(true);
            }
        };
    }

    /**
     * Dispatches on step. Steps 2 and 3 move forward only when the server call returns true, and
     * step 4 only starts face authentication.
     */
    public void onClickNext(View view) {
        if (step == 1) {
            // The bind screen is left running on top. Coming back is driven by the bind_phone
            // event handled in onEvent, not by an activity result.
            startActivity(new Intent(this, SettingBindMobileActivity.class).putExtra("type", 1).putExtra("is_first_bind", true).putExtra("source_type", sourceType));
        } else if (step == 2) {
            String code = binding.etCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show("请输入验证码");
            } else {
                new BaseLoader(self, false) {
                    @Override
                    public Object loadData() {
                        // The response is reduced to a boolean inside the background call. False
                        // leaves step at 2 with the code panel visible.
                        return ResponseParser.isSuccess(AccountApi.checkVerificationCode(phone, code, 5), true);
                    }

                    @Override
                    public void loadOK(View rootView, Object obj) {
                        boolean isOK = (boolean) obj;
                        if (isOK) {
                            binding.vStepIdentity.setVisibility(View.VISIBLE);
                            binding.vStepCode.setVisibility(View.GONE);
                            binding.ivStep1.setImageResource(R.drawable.res_ic_setup_step1);
                            binding.ivStep2.setImageResource(R.drawable.res_ic_setup_step2_success);
                            binding.vLine1.setBackgroundColor(AuthActivity.this.getResources().getColor(R.color.color_FFB1D1));
                            // tvNext stays disabled until both name and ID number have text.
                            binding.tvNext.setEnabled(false);
                            step = 3;
                        }
                    }
                };
            }
        } else if (step == 3) {
            realName = binding.etRealName.getText().toString();
            idNumber = binding.etIdNumber.getText().toString();
            // If either check fails, no request is sent and step stays 3.
            if (AuthInputChecker.isValidName(realName) && AuthInputChecker.isValidIdNumber(idNumber)) {
                new BaseLoader(self, "认证中...") {
                    @Override
                    public Object loadData() {
                        // Only authType 2 is sent as is. Any other value, including the default
                        // -1, is sent as 0.
                        return ResponseParser.isSuccess(AccountApi.submitRealNameAuth(MyInfo.getUid(), idNumber, realName, authType == 2 ? authType : 0), true);
                    }

                    @Override
                    public void loadOK(View rootView, Object obj) {
                        boolean isOK = (boolean) obj;
                        if (isOK) {
                            binding.vStepFace.setVisibility(View.VISIBLE);
                            binding.vStepIdentity.setVisibility(View.GONE);
                            binding.ivStep2.setImageResource(R.drawable.res_ic_setup_step1);
                            binding.ivStep3.setImageResource(R.drawable.res_ic_setup_step3_success);
                            binding.vLine2.setBackgroundColor(AuthActivity.this.getResources().getColor(R.color.color_FFB1D1));
                            binding.tvNext.setText("同意授权，并继续");
                            // In step 4, tvNext becomes enabled only through the consent checkbox
                            // listener set in onCreate.
                            binding.tvNext.setEnabled(false);
                            step = 4;
                        }
                    }
                };
            }
        } else if (step == 4) {
            // The consent checkbox must be ticked. The result of face authentication arrives in
            // faceAuthListener.
            if (binding.cbAgree.isChecked()) {
                ClickActionHandler.startFaceAuth(self, realName, idNumber, phone, authType, faceAuthListener);
            } else {
                ToastUtil.show("请勾选个人信息使用授权书");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes this activity so onEvent receives bind_phone messages.
        registerEventBus();
        binding = ActivityAuthBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
        //勾选监听
        binding.cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.tvNext.setEnabled(true);
                } else {
                    binding.tvNext.setEnabled(false);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Another screen reports a completed binding. Hiding the phone panel and reloading bind
        // info moves the flow to step 2 when the server now has a number.
        if (message.type.equals("bind_phone")) {
            binding.vStepPhone.setVisibility(View.GONE);
            requestBindPhoneInfo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 2 is the face-auth permission request. If granted, face authentication is
        // retried with the stored name, ID and phone. If denied with no rationale allowed, a
        // dialog is shown. If denied while a rationale is still allowed, nothing happens.
        if (requestCode == 2) {
            if (PermissionChecker.isGranted(grantResults)) {
                ClickActionHandler.startFaceAuth(self, realName, idNumber, phone, authType, faceAuthListener);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(self, permissions[0])) {
                ListDialog.createPermissionDeniedDialog(self, "拍照、读写手机存储", true).show();
            }
        }
    }

    /**
     * Only AUDIT_PASS with a non-empty FansManager nickname goes on to fetch the face result. Any
     * other status shows its code in a toast and logs code and message.
     */
    public RPEventListener faceAuthListener = new RPEventListener() {
        @Override
        public void onFinish(RPResult auditStatus, String code, String codeInfo) {
            if (auditStatus == RPResult.AUDIT_PASS) {
                if (!TextUtils.isEmpty(FansManager.getInstance().nickname)) {
                    new BaseLoader(self, false) {
                        @Override
                        public Object loadData() {
                            return FansManager.getInstance().getFaceResult(FansManager.getInstance().nickname, false, authType);
                        }

                        @Override
                        public void loadOK(View rootView, Object obj) {
                            MyAliFaceResult result = (MyAliFaceResult) obj;
                            // When isAuth is false, nothing is shown and the screen stays on step
                            // 4.
                            if (result.isAuth) {
                                ToastUtil.show("认证成功");
                                // These extras are exactly what AuthSuccessActivity.checkIntent
                                // reads.
                                AuthActivity.this.startActivity(new Intent(self, AuthSuccessActivity.class).putExtra("source_type", sourceType).putExtra("live_status", result.liveStatus).putExtra("voice_status", result.voiceStatus));
                                AuthActivity.this.finish();
                            }
                        }
                    };
                } else {
                    ToastUtil.show("认证数据丢失");
                    Logger2.log(tag, "认证数据丢失");
                }
            } else {
                ToastUtil.show("认证失败 " + auditStatus.code);
                Logger2.log(tag, "认证失败 " + auditStatus.code + " " + auditStatus.message);
            }
        }
    };
}
