/*
 * Lets the user type a new password twice and submits it. With type 1 it updates the signed-in
 * account's password; with any other type it binds the phone and mailbox from the intent using
 * that password. checkIntent reads the intent extras and onCreate inflates the binding.
 * onInitViews adds eye icons that show a field's text only while pressed, and text watchers that
 * strip everything but letters and digits and enable submit only when both fields pass the length
 * and letter-plus-digit checks. onClickSubmit checks the entries again, runs the call in a
 * BaseLoader and, on a true result, records that a password exists and opens the next screen.
 */
package com.qk.flag.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.qk.flag.R;
import com.qk.flag.databinding.ActivitySettingNewPwdBinding;
import com.qk.flag.main.activity.MyActivity;
import com.qk.flag.module.login.LoginActivity;
import com.qk.flag.module.login.LoginPwdActivity;

import java.util.regex.Pattern;

import unnamed.AppConfig;
import unnamed.BaseLoader;
import unnamed.AccountApi2;
import unnamed.ToastUtil;
import unnamed.ChatNavigator2;
import unnamed.LoginManager;

public class SettingNewPwdActivity extends MyActivity {

    /**
     * Assigned in onCreate; every view access in this class goes through it.
     */
    public ActivitySettingNewPwdBinding binding;
    public String phone;
    public String mailbox;
    public boolean pwdVisible;
    public boolean repeatPwdVisible;
    /**
     * Read once when the activity object is constructed, and sent as the first argument of
     * updateAccountInfo on the type 1 path.
     */
    public int userId= AppConfig.getLoginType();
    /**
     * 1 takes the update path on submit; any other value, including the default 0 when the extra
     * is absent, takes the bind path, and 0 also reopens LoginActivity on back.
     */
    public int type;
    /**
     * Only chooses the type 1 title: "change password" when true, "set password" when false.
     */
    public boolean hasPwd;

    @Override
    public boolean checkIntent(Intent intent) {
        // Extras come from getIntent() rather than the parameter; the method always returns true,
        // so no extra is required and missing strings stay null.
        phone =getIntent().getStringExtra("phone");
        mailbox =getIntent().getStringExtra("mailbox");
        type =getIntent().getIntExtra("type",0);
        hasPwd =getIntent().getBooleanExtra("is_has_pwd",false);
        return true;
    }

    /**
     * The eye icon's touch listener calls this with true on press or move and false on release, so
     * the text shows only while the icon is held. Changing the input type can move the cursor, so
     * it is put back at the end of the text.
     */
    public void setPwdVisible(boolean isShow){
        pwdVisible=isShow;
        binding.ivPwdEye.setImageResource(isShow? R.drawable.ic_pwd_eye_open:R.drawable.ic_pwd_eye_close);
        if (pwdVisible){
            binding.etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        binding.etPwd.setSelection(binding.etPwd.getText().length());
    }

    /**
     * Same as setPwdVisible, for the repeat field and its eye icon.
     */
    public void setRepeatPwdVisible(boolean isShow){
        repeatPwdVisible=isShow;
        binding.ivRepeatPwdEye.setImageResource(isShow? R.drawable.ic_pwd_eye_open:R.drawable.ic_pwd_eye_close);
        if (repeatPwdVisible){
            binding.etRepeatPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            binding.etRepeatPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        binding.etRepeatPwd.setSelection(binding.etRepeatPwd.getText().length());
    }

    /**
     * Records in AppConfig that the account now has a password and shows a success toast; called
     * only after a submit call returns true.
     */
    public final void resetPassword() {
        AppConfig.setPwd(true);
        ToastUtil.show("密码重置成功");
    }

    @Override
    public void onInitViews() {
        // Type 1 gets a title chosen by hasPwd and hides the reset tip; other types get an empty
        // title and keep the tip.
        if (type==1){
            showTitle(hasPwd?"修改密码":"设置密码");
            binding.resetTipView.setVisibility(View.GONE);
        }else{
            showTitle("");
        }
        // Submit starts disabled; only the text watchers below turn it on.
        binding.btnSubmit.setEnabled(false);
        binding.etPwd.setLongClickable(false);//禁止长按
        binding.etPwd.setTextIsSelectable(false);//禁止选中
        binding.etRepeatPwd.setLongClickable(false);//禁止长按
        binding.etRepeatPwd.setTextIsSelectable(false);//禁止选中
        // Returning true consumes the gesture, so the DOWN, MOVE and UP events of the same touch
        // all reach this listener.
        binding.ivPwdEye.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        setPwdVisible(false);
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        setPwdVisible(true);
                        break;
                }
                return true;
            }
        });
        binding.ivRepeatPwdEye.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        setRepeatPwdVisible(false);
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        setRepeatPwdVisible(true);
                        break;
                }
                return true;
            }
        });
        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes every character that is not an ASCII letter or digit, e.g. "ab c-12"
                // becomes "abc12". Writing back only when the text differs matters, because
                // setText fires this watcher again; the second pass finds clean text and does not
                // set it again.
                String str=Pattern.compile("[^a-zA-Z0-9]").matcher(s).replaceAll("").trim();
                if (!binding.etPwd.getText().toString().equals(str)){
                    binding.etPwd.setText(str);
                    binding.etPwd.setSelection(str.length());
                }
                Editable editable=binding.etPwd.getText();
                binding.ivPwdEye.setVisibility(binding.etPwd.length()>0? View.VISIBLE:View.GONE);
                // Submit is disabled and the error hidden on every edit, then enabled again below
                // only if every condition holds.
                binding.btnSubmit.setEnabled(false);
                binding.tvPwdError.setVisibility(View.INVISIBLE);
                // The error shows only at 8 or more characters that lack a letter or lack a digit:
                // "abcdefgh" shows it, "abcdefg1" does not, and shorter text never shows it.
                if ((editable.length()>=8) && (!editable.toString().trim().matches(".*[a-zA-Z]+.*") || !editable.toString().trim().matches(".*[0-9].*"))) {
                    binding.tvPwdError.setVisibility(View.VISIBLE);
                }
                // Enables submit when both fields have at least 8 characters and neither error
                // label is visible; whether the two texts match is checked only in onClickSubmit.
                if (editable.length()>=8 && binding.etRepeatPwd.length()>=8 && binding.tvPwdError.getVisibility()!=View.VISIBLE && binding.tvRepeatPwdError.getVisibility()!=View.VISIBLE) {
                   binding.btnSubmit.setEnabled(true);
                }
            }
        });
        binding.etRepeatPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same filtering and error check as the first field's watcher, applied to the
                // repeat field and its own error label.
                String str=Pattern.compile("[^a-zA-Z0-9]").matcher(s).replaceAll("").trim();
                if (!binding.etRepeatPwd.getText().toString().equals(str)){
                    binding.etRepeatPwd.setText(str);
                    binding.etRepeatPwd.setSelection(str.length());
                }
                Editable editable=binding.etRepeatPwd.getText();
                binding.ivRepeatPwdEye.setVisibility(binding.etRepeatPwd.length()>0? View.VISIBLE:View.GONE);
                binding.btnSubmit.setEnabled(false);
                binding.tvRepeatPwdError.setVisibility(View.INVISIBLE);
                if ((editable.length()>=8) && (!editable.toString().trim().matches(".*[a-zA-Z]+.*") || !editable.toString().trim().matches(".*[0-9].*"))) {
                    binding.tvRepeatPwdError.setVisibility(View.VISIBLE);
                }
                if (editable.length()>=8 && binding.etRepeatPwd.length()>=8 && binding.tvPwdError.getVisibility()!=View.VISIBLE && binding.tvRepeatPwdError.getVisibility()!=View.VISIBLE) {
                    binding.btnSubmit.setEnabled(true);
                }
            }
        });
    }
    @Override
    public void onInitData() {
        // Opens the soft keyboard on the first password field.
        ChatNavigator2.showSoftInput(binding.etPwd);
    }

    @Override
    public void onClickBack(boolean backHome) {
        super.onClickBack(backHome);
        // In type 0, going back also opens LoginActivity after the base back handling.
        if (type==0) {
            openActivity(LoginActivity.class);
        }
    }


    /**
     * The match check runs before the length check, so "abc" against "abd" reports the mismatch
     * rather than the length; the watchers have already limited both fields to letters and digits.
     */
    public void onClickSubmit(View view) {
        ChatNavigator2.hideSoftInput(self);
        String pwd=binding.etPwd.getText().toString().trim();
        String rPwd=binding.etRepeatPwd.getText().toString().trim();
        if(!pwd.equals(rPwd)){
            ToastUtil.show("两次输入密码不一致");
            return;
        }

        if(pwd.length()<8){
            ToastUtil.show("密码为至少8位数字或字母");
            return;
        }
        // Both branches run the request in BaseLoader.loadData and cast its result to Boolean in
        // loadOK; on false nothing more happens here and the screen stays open.
        if (type==1) {
            new BaseLoader(this, true, "正在提交，请稍候...") {
                @Override
                public Object loadData() {
                    // Sends "0" as the second argument, together with the new password.
                    return AccountApi2.getInstance().updateAccountInfo(userId, "0", pwd);
                }

                @Override
                public void loadOK(View view, Object o) {
                    if ((Boolean) o) {
                        resetPassword();
                        SettingNewPwdActivity.this.openActivity(SettingAccountAndSecurityActivity.class);
                    }
                }
            };
        }else {
            new BaseLoader(this, true, "正在提交，请稍候...") {
                @Override
                public Object loadData() {
                    // Sends the phone and mailbox from the intent, either of which may be null,
                    // with the new password.
                    return LoginManager.getInstance().bindAccount(phone, mailbox, pwd);
                }

                @Override
                public void loadOK(View view, Object o) {
                    if ((Boolean) o) {
                        resetPassword();
                        SettingNewPwdActivity.this.openActivity(LoginPwdActivity.class);
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initActivityWithBinding is called, and it is created after
        // super.onCreate.
        binding = ActivitySettingNewPwdBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }
}
