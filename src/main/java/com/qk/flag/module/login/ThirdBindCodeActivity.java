/*
 * Collects a six-digit verification code for a phone number chosen on the previous screen, then
 * either registers a third-party account with it or binds the phone to the signed-in account.
 * Identity extras arrive through checkIntent. A background task in onInitData turns the head URL
 * into two temporary image files, which submitBind uploads and onCleanup deletes. Typing the sixth
 * digit calls submitBind. A resend countdown runs on handler message 1 and rereads the send time
 * stored under BIND_PHONE_CODE_TIME, the same key ThirdBindMobileActivity writes, so the timer
 * carries over from the previous screen.
 */
package com.qk.flag.module.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;

import java.io.File;

import unnamed.AccountApi2;
import unnamed.Analytics;
import unnamed.ApiResult;
import unnamed.BaseLoader;
import unnamed.ChatNavigator2;
import unnamed.ImageLoader;
import unnamed.LoginManager;
import unnamed.PaymentRouter;
import unnamed.PreferenceUtil;
import unnamed.ServerReporter;
import unnamed.ThreadPool;
import unnamed.ToastUtil;

public class ThirdBindCodeActivity extends MyActivity {
    private String account;
    private String bindPhone;
    /**
     * Copy of the head image scaled with 350 by 350 bounds, uploaded as the second image; it stays
     * null if the image could not be loaded.
     */
    private File cropHeadFile;
    private EditText etVerifyCode;
    private String head;
    /**
     * Unscaled head image saved from the head URL, uploaded as the first image and deleted in
     * onCleanup.
     */
    private File headFile;
    private TextView phoneNum;
    private String phone_number;
    private TextView sendTime;
    /**
     * One box per code digit, filled by the watcher on etVerifyCode.
     */
    private TextView[] textViews = new TextView[6];
    private TextView tvGetCode;
    private int type;
    private String vcode;
    private String pwd;
    private String name;
    private int sex;
    private String unionId;
    private String areaCode;

    @Override
    public void playExitAnimation() {
        overridePendingTransition(R.anim.activity_no_anim, R.anim.right_out);
    }

    @Override
    public void onCleanup() {
        // Remove the temporary avatar files
        File file = this.headFile;
        if (file != null) {
            file.delete();
        }
        File file2 = this.cropHeadFile;
        if (file2 != null) {
            file2.delete();
        }
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // The phone string is kept as received, spaces included; submitBind and requestVerifyCode
        // strip the spaces before sending it.
        this.phone_number = intent.getStringExtra("phone");
        this.type = getIntent().getIntExtra("type", 0);
        this.pwd = getIntent().getStringExtra("accessToken");
        this.account = getIntent().getStringExtra("account");
        this.unionId = getIntent().getStringExtra("unionId");
        this.name = getIntent().getStringExtra("name");
        this.head = getIntent().getStringExtra("head");
        // Area code without the leading '+'. The fallback to 86 applies only to the label in
        // onInitViews; requests pass the value exactly as received.
        this.areaCode = getIntent().getStringExtra("area");
        this.sex = getIntent().getIntExtra("sex", 0);
        return true;
    }

    @Override
    public void onHandleMessage(Message message) {
        // Message 1 reposts itself every 1000 ms while time remains, so one send starts a chain
        // that ends when the count reaches 0 and the label switches to the resend text.
        if (message.what == 1) {
            int remainingSeconds = getRemainingSeconds();
            if (remainingSeconds > 0) {
                this.tvGetCode.setText(remainingSeconds + "秒后重新获取验证码");
                this.handler.sendEmptyMessageDelayed(1, 1000L);
            } else {
                this.tvGetCode.setText("重新获取验证码");
            }
            // The resend link stays disabled, at reduced opacity, for as long as the countdown is
            // above zero.
            setGetCodeEnabled(!(remainingSeconds > 0));
        }
    }

    @Override
    public void onInitViews() {
        showTitle("");
        this.sendTime = (TextView) findViewById(R.id.verification_code_text1);
        this.phoneNum = (TextView) findViewById(R.id.phone_num);
        this.etVerifyCode = (EditText) findViewById(R.id.et_code);
        this.tvGetCode = (TextView) findViewById(R.id.get_code_clickable_text);
        this.textViews[0] = (TextView) findViewById(R.id.code1);
        this.textViews[1] = (TextView) findViewById(R.id.code2);
        this.textViews[2] = (TextView) findViewById(R.id.code3);
        this.textViews[3] = (TextView) findViewById(R.id.code4);
        this.textViews[4] = (TextView) findViewById(R.id.code5);
        this.textViews[5] = (TextView) findViewById(R.id.code6);
        this.sendTime.setText("验证码已发送至 +" + (TextUtils.isEmpty(this.areaCode) ? "86" : this.areaCode) + " ");
        this.phoneNum.setText(this.phone_number);
        // Starts the countdown at once; if the code was sent 20 seconds ago on the previous
        // screen, the label shows 40 seconds.
        this.handler.sendEmptyMessage(1);
        this.etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirror each typed digit into its own box
                for (TextView textView : ThirdBindCodeActivity.this.textViews) {
                    textView.setText("");
                }
                // Each character goes to the box at its own index after all boxes are cleared, so
                // deleting a digit also empties its box.
                for (int i = 0; i < editable.length(); i++) {
                    ThirdBindCodeActivity.this.textViews[i].setText(editable.charAt(i) + "");
                }
                // Submit automatically once all six digits are entered
                if (editable.length() >= 6) {
                    ThirdBindCodeActivity.this.submitBind();
                }
            }
        });
    }

    @Override
    public void onInitData() {
        ChatNavigator2.showSoftInputDelayed(this.etVerifyCode);
        // Runs off the main thread. headFile and cropHeadFile are written here and later read by
        // submitBind's loader, so what gets uploaded depends on whether this task has finished by
        // then.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = ImageLoader.loadBitmap(ThirdBindCodeActivity.this.head);
                    if (bitmap != null) {
                        Bitmap scaled = ImageLoader.scaleBitmap(bitmap, 350.0f, 350.0f);
                        // The full bitmap and the scaled one are saved under separate names so
                        // both can be uploaded.
                        ThirdBindCodeActivity.this.headFile = ImageLoader.saveBitmap("register_head", bitmap);
                        ThirdBindCodeActivity.this.cropHeadFile = ImageLoader.saveBitmap("register_head_crop", scaled);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not loading succeeded, since the catch only logs.
                ThirdBindCodeActivity.this.hideProgressDialog();
            }
        });
    }

    private int getRemainingSeconds() {
        // Seconds left in a 60-second window since the stored send time, using integer division.
        // Sent 15,400 ms ago gives 60 - 15 = 45; sent 75 s ago gives -15, clamped to 0. With no
        // stored time the default 0 makes the elapsed span huge, which also clamps to 0.
        int currentTimeMillis = 60 - ((int) ((System.currentTimeMillis() - PreferenceUtil.getLong2("BIND_PHONE_CODE_TIME", 0L)) / 1000));
        if (currentTimeMillis < 0) {
            return 0;
        }
        return currentTimeMillis;
    }

    private void clearCodeInput() {
        // Clearing the field fires the watcher, which empties all six boxes, and the keyboard is
        // reopened for the next attempt.
        this.etVerifyCode.setText("");
        ChatNavigator2.showSoftInputDelayed(this.etVerifyCode);
    }

    public void saveSendTime() {
        PreferenceUtil.putLong2("BIND_PHONE_CODE_TIME", System.currentTimeMillis());
    }

    private void setGetCodeEnabled(boolean z) {
        this.tvGetCode.setEnabled(z);
        this.tvGetCode.setAlpha(z ? 1.0f : 0.65f);
    }

    /**
     * synchronized keeps two calls on this activity from running this setup at the same time, but
     * each call still starts its own loader.
     */
    private synchronized void submitBind() {
        Analytics.trackEvent("rl_binding_phone_click_login");
        ChatNavigator2.hideSoftInput(this.self);
        // Spaces are removed, e.g. "123 4567" becomes "1234567"; this is the value sent to the
        // server and forwarded to the next screen.
        this.bindPhone = this.phone_number.trim().replace(" ", "");
        String obj = this.etVerifyCode.getText().toString();
        this.vcode = obj;
        // When the user is not logged in, or is logged in as a guest, a new account is registered
        // with the third-party token. A full login binds the phone to the current uid instead.
        if (!PaymentRouter.isLoggedIn() || PaymentRouter.isGuest()) {
            new BaseLoader(this.self, "", false) {
                @Override
                public Object loadData() {
                    // Both images are uploaded inside loadData, with 1 for the full image and 2
                    // for the scaled one, and the two upload results are passed into the
                    // registration call.
                    return LoginManager.getInstance().registerWithToken(ThirdBindCodeActivity.this.type, ThirdBindCodeActivity.this.account, ThirdBindCodeActivity.this.pwd, ThirdBindCodeActivity.this.unionId, ThirdBindCodeActivity.this.bindPhone, "", ThirdBindCodeActivity.this.name, LoginManager.getInstance().uploadHeadImage(ThirdBindCodeActivity.this.headFile, 1), LoginManager.getInstance().uploadHeadImage(ThirdBindCodeActivity.this.cropHeadFile, 2), null, ThirdBindCodeActivity.this.sex, ThirdBindCodeActivity.this.vcode, ThirdBindCodeActivity.this.areaCode);
                }

                @Override
                public void loadOK(View view, Object registerBean) {
                    RegisterBean registerBean2 = (RegisterBean) registerBean;
                    Analytics.trackEventWithParam("rl_phone_vcode_complete", "status", registerBean2.isOK() ? "1" : "0");
                    if (registerBean2.isOK()) {
                        // An edit_flag of 1 opens RegisterInfoActivity with the identity, phone
                        // and code, and this screen finishes; any other value goes straight to
                        // home.
                        if (registerBean2.edit_flag == 1) {
                            Intent intent = new Intent(ThirdBindCodeActivity.this.self, RegisterInfoActivity.class);
                            intent.putExtra("type", ThirdBindCodeActivity.this.type);
                            intent.putExtra("account", ThirdBindCodeActivity.this.account);
                            intent.putExtra("pwd", ThirdBindCodeActivity.this.pwd);
                            intent.putExtra("name", ThirdBindCodeActivity.this.name);
                            intent.putExtra("head", ThirdBindCodeActivity.this.head);
                            intent.putExtra("sex", ThirdBindCodeActivity.this.sex);
                            intent.putExtra("unionId", ThirdBindCodeActivity.this.unionId);
                            intent.putExtra("bind_phone", ThirdBindCodeActivity.this.bindPhone);
                            intent.putExtra("vcode", ThirdBindCodeActivity.this.vcode);
                            ThirdBindCodeActivity.this.startActivity(intent);
                            ThirdBindCodeActivity.this.finish();
                            return;
                        }
                        LoginManager.getInstance().enterHome(ThirdBindCodeActivity.this.self);
                        return;
                    }
                    // On failure the error is shown and the code cleared so the user can type it
                    // again; auto-submit fires on the next full entry.
                    ToastUtil.show(registerBean2.getError());
                    ThirdBindCodeActivity.this.clearCodeInput();
                }
            };
        } else {
            new BaseLoader(this, "正在绑定...") {
                @Override
                public Object loadData() {
                    return AccountApi2.getInstance().bindAccount(MyInfo.getUid(), ThirdBindCodeActivity.this.bindPhone, ThirdBindCodeActivity.this.vcode, null, null, ThirdBindCodeActivity.this.areaCode);
                }

                @Override
                public void loadOK(View view, Object obj2) {
                    // Only a true result moves on; false leaves the user on this screen with no
                    // message from here.
                    if (((Boolean) obj2).booleanValue()) {
                        LoginManager.getInstance().enterHomeWithFinish(ThirdBindCodeActivity.this, true);
                    }
                }
            };
        }
    }

    private void requestVerifyCode() {
        Analytics.trackEvent("rl_binding_phone_click_get_vcode");
        // The number is read back from the displayed label, not from the intent field, with spaces
        // removed.
        String replaceAll = this.phoneNum.getText().toString().replaceAll(" ", "");
        // Disabled before the request so it cannot be tapped again while waiting. Only the failure
        // path re-enables it; on success the countdown keeps it disabled.
        setGetCodeEnabled(false);
        new BaseLoader(this, false) {
            @Override
            public Object loadData() {
                return ServerReporter.getInstance().sendRequestWithParams(replaceAll, 4, 0L, ThirdBindCodeActivity.this.type, true, ThirdBindCodeActivity.this.areaCode);
            }

            @Override
            public void loadOK(View view, Object obj) {
                ApiResult apiResult = (ApiResult) obj;
                if (apiResult.isOK()) {
                    ToastUtil.show("验证码已发送");
                    // The new time is saved before message 1 is sent, so the countdown reads the
                    // fresh value and starts near 60.
                    ThirdBindCodeActivity.this.saveSendTime();
                    ThirdBindCodeActivity.this.handler.sendEmptyMessage(1);
                    ThirdBindCodeActivity.this.clearCodeInput();
                    return;
                }
                ToastUtil.show(apiResult.getError());
                ThirdBindCodeActivity.this.setGetCodeEnabled(true);
            }
        };
    }

    public void onClickGetCode(View view) {
        requestVerifyCode();
    }

    public void onClickEdit(View view) {
        // Finishing returns to the previous activity so the number can be edited.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mode = 2;
        initActivityWithLayout(R.layout.activity_yanzhengma);
    }
}
