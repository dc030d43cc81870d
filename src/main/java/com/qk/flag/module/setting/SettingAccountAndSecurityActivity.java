/*
 * Builds the account and security settings screen, with entries for the password, the blacklist,
 * account cancellation and account binding. onResume refreshes hasPassword every time the screen
 * returns, so the password label and the flag passed on stay current after a password is set
 * elsewhere. Each guarded handler follows the same order: it logs an analytics event, shows a tip
 * and stops when darkMode is on, and stops when requireLoginSimple returns true. Only then does it
 * open the target screen or web page.
 */
package com.qk.flag.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qk.flag.R;
import com.qk.flag.databinding.ActivityAccountAndSecurityBinding;
import com.qk.flag.main.activity.MyActivity;

import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.BoolCallback;
import unnamed.ConfigHelper;
import unnamed.DialogHelper;
import unnamed.HttpManager;
import unnamed.WebPageLauncher;

public class SettingAccountAndSecurityActivity extends MyActivity {

    public ActivityAccountAndSecurityBinding binding;
    /**
     * Read from AppConfig on each resume; it picks the password label and is passed on as
     * is_has_pwd.
     */
    public boolean hasPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountAndSecurityBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }

    @Override
    public void onInitViews() {
        showTitle("账号与安全");
    }

    @Override
    public void onResume() {
        super.onResume();

        hasPassword = AppConfig.isPwd();
        if (hasPassword) {
            binding.pwdText.setText("修改密码");
        } else {
            binding.pwdText.setText("设置密码");
        }
    }

    public void onClickPwd(View view) {
        Analytics.onEvent("set_click_setting_set_password");
        // darkMode is checked before login, so the mode tip takes priority over any login
        // handling.
        if (darkMode) {
            ConfigHelper.showModeTip(self);
            return;
        }
        // A true result ends the handler before the confirm dialog is shown.
        if (requireLoginSimple(null, null)) {
            return;
        }
        // The password screen opens only after the user answers yes in the confirm dialog.
        DialogHelper.showConfirmDialog(self, getResources().getString(R.string.pwd_reset_sure_dialog_layout_title_modify_tip), new BoolCallback() {
            @Override
            public void onResult(boolean which) {
                if (which) {
                    // The extra tells the next screen whether an existing password is being
                    // changed or a first one set.
                    startActivity(new Intent(self, SettingModifyPwdCodeActivity.class).putExtra("is_has_pwd", hasPassword));
                }
            }
        });
    }

    /**
     * 黑名单
     */
    public void onClickBlack(View view) {
        Analytics.onEvent("set_click_setting_blacklist");
        if (darkMode) {
            ConfigHelper.showModeTip(self);
            return;
        }
        if (requireLoginSimple(null, null)) {
            return;
        }
        openActivity(SettingBlackActivity.class);
    }

    /**
     * 账号注销
     */
    public void onClickCleanAccount(View view) {
        Analytics.onEvent("set_click_setting_cancellation");
        if (darkMode) {
            ConfigHelper.showModeTip(self);
            return;
        }
        if (requireLoginSimple(null, null)) {
            return;
        }
        // Cancellation starts from a web page resolved from this relative path.
        String url = HttpManager.resolveUrl("flagapp/account/logout_know.html");
        WebPageLauncher.getInstance().openUrl(this, url);
    }

    /**
     * Account binding logs its event and opens directly, with no darkMode or login check.
     */
    public void onClickAccountBind(View view) {
        Analytics.onEvent("set_click_account_safe_account_bind_btn");
        openActivity(SettingAccountBindActivity.class);
    }
}
