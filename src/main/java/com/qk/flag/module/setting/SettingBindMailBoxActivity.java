/*
 * Collects an email address and checks it against Android's EMAIL_ADDRESS pattern. It then asks
 * the server, with type 0, to send a code to that address. Only an OK ApiResult opens the code
 * page, passing type 0 and the address; a null or failed result leaves the user on this page.
 */
package com.qk.flag.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.qk.flag.R;
import com.qk.flag.main.activity.MyActivity;

import unnamed.AccountApi2;
import unnamed.ApiResult;
import unnamed.BaseLoader;
import unnamed.ToastUtil;

/**
 * 绑定邮箱：输入邮箱，发送邮箱绑定码（类型 0），再到 SettingVerifyMailBoxCodeActivity(type 0) 输入
 */
public class SettingBindMailBoxActivity extends MyActivity {

    public EditText mailInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mode is assigned before super.onCreate so the base activity already sees it while
        // creating.
        mode = 7;
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.activity_setting_bind_mailbox);
    }

    @Override
    public void onInitViews() {
        showTitle("绑定邮箱");
        mailInput = findViewById(R.id.et_email);
    }

    public void onClickSubmit(View view) {
        final String mailbox = mailInput.getText().toString().trim();
        // An empty input gets the same message as a malformed address, so the user sees one prompt
        // for both cases.
        if (TextUtils.isEmpty(mailbox) || !Patterns.EMAIL_ADDRESS.matcher(mailbox).matches()) {
            ToastUtil.show("请输入正确的邮箱");
            return;
        }
        new BaseLoader(self, "正在发送...") {
            @Override
            public Object loadData() {
                return AccountApi2.getInstance().requestList(mailbox, 0);
            }

            @Override
            public void loadOK(View v, Object o) {
                ApiResult result = (ApiResult) o;
                if (result != null && result.isOK()) {
                    startActivity(new Intent(self, SettingVerifyMailBoxCodeActivity.class)
                            .putExtra("type", 0).putExtra("mailbox", mailbox));
                }
            }
        };
    }
}
