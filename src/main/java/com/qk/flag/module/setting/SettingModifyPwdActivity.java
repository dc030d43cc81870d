/*
 * Screen for changing the account password. onCreate assigns the binding before handing it to the
 * base activity, and both the watcher and the submit handler read fields through it. The save view
 * is enabled only while both fields hold text. Submitting checks the trimmed entries, sends the
 * new password through a loader, and on success shows a prompt whose button logs the user out.
 */
package com.qk.flag.module.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.qk.flag.databinding.ActivitySettingModifyPwdBinding;
import com.qk.flag.main.activity.MyActivity;

import unnamed.AccountApi2;
import unnamed.BaseLoader;
import unnamed.PromptDialog;
import unnamed.ChatNavigator2;
import unnamed.ChatNavigator;
import unnamed.ToastUtil;
import unnamed.AppConfig;

public class SettingModifyPwdActivity extends MyActivity {

    /**
     * Read once when the activity is constructed and passed as the first argument to
     * updateAccountInfo.
     */
    public int userId = AppConfig.getLoginType();

    public ActivitySettingModifyPwdBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingModifyPwdBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }

    @Override
    public void onInitViews() {
        setTitleText("修改密码");

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both fields and reads both lengths instead of s, so an edit
                // in either field recomputes the state. Lengths are untrimmed: "   " in each field
                // enables save, but submit trims it to empty and rejects it.
                boolean enabled = binding.etPassword.length() > 0 && binding.etReplayPassword.length() > 0;
                binding.tvSave.setEnabled(enabled);
            }
        };
        binding.etPassword.addTextChangedListener(watcher);
        binding.etReplayPassword.addTextChangedListener(watcher);
    }

    public void onClickSubmit(View view) {
        // This runs before validation, so the keyboard is hidden on every tap, including rejected
        // ones.
        ChatNavigator2.hideSoftInput(self);
        // Both entries are trimmed before checks and submission, so "  abc12345 " counts as eight
        // characters and is sent as "abc12345".
        String password = binding.etPassword.getText().toString().trim();
        String passwordConfirm = binding.etReplayPassword.getText().toString().trim();
        // Fewer than eight characters after trimming is rejected before any request is made.
        if (password.length() < 8) {
            ToastUtil.show("密码为至少8位数字或字母");
            return;
        }
        // The comparison uses the trimmed values, so "abc12345" and "abc12345 " count as equal.
        if (!passwordConfirm.equals(password)) {
            ToastUtil.show("两次输入密码不相同");
            return;
        }

        new BaseLoader(this, true, "正在提交，请稍候...") {

            @Override
            public Object loadData() {
                // The result comes back as an Object and loadOK casts it to Boolean.
                return AccountApi2.getInstance().updateAccountInfo(userId, null, password);
            }

            @Override
            public void loadOK(View v, Object data) {
                // Only a true result shows the prompt; false leaves the screen as it is with no
                // message.
                if ((Boolean) data) {
                    new PromptDialog(SettingModifyPwdActivity.this.self, false, "提示",
                            "密码修改成功，请重新登录", "确定",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ChatNavigator.logout(SettingModifyPwdActivity.this.self);
                                }
                            }, true).show();
                }
            }
        };
    }
}
