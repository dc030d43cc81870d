/*
 * Shows which phone, email and third-party accounts the current user has bound. onResume reloads
 * every time, so coming back from a bind page refreshes the values. getLoadData fetches the bind
 * info, and onResultReceived stores it in bindInfo and fills each field, showing empty values as
 * unbound. The click handlers read bindInfo, so before the first load the phone tap opens the
 * first-bind flow and the email tap does nothing.
 */
package com.qk.flag.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.main.account.MyInfo;
import com.qk.flag.main.activity.MyActivity;

import unnamed.AccountApi2;

/**
 * 账号绑定：显示手机、邮箱、微信、QQ、微博的绑定状态（AccountApi2.getBindInfo）。
 * 已绑手机点开更换手机（先验原手机），未绑则绑定手机；未绑邮箱点开绑定邮箱。
 */
public class SettingAccountBindActivity extends MyActivity {

    public AccountBindBean bindInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivityWithLayout(R.layout.activity_setting_account_bind);
    }

    @Override
    public void onInitViews() {
        showTitle("账号绑定");
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDataWithLabel(null, false, 0, null);
    }

    @Override
    public Object getLoadData() {
        return AccountApi2.getInstance().getBindInfo(MyInfo.getUid());
    }

    @Override
    public void onResultReceived(Object result) {
        bindInfo = (AccountBindBean) result;
        showState(R.id.tv_phone, bindInfo.phone);
        showState(R.id.tv_email, bindInfo.email);
        showState(R.id.tv_wechat, bindInfo.wechat);
        showState(R.id.tv_qq, bindInfo.qq);
        showState(R.id.tv_sina, bindInfo.sina);
    }

    public final void showState(int id, String value) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(value) ? "未绑定" : value);
    }

    public void onClickPhone(View view) {
        if (bindInfo != null && !TextUtils.isEmpty(bindInfo.phone)) {
            // A bound phone opens the change flow with type 0; an unbound or unknown phone opens
            // binding with type 1 and is_first_bind.
            startActivity(new Intent(self, SettingBindMobileAndCodeActivity.class).putExtra("type", 0));
        } else {
            startActivity(new Intent(self, SettingBindMobileActivity.class).putExtra("type", 1).putExtra("is_first_bind", true));
        }
    }

    public void onClickEmail(View view) {
        // Tapping email acts only when it is known to be unbound, so a bound email opens nothing.
        if (bindInfo != null && TextUtils.isEmpty(bindInfo.email)) {
            openActivity(SettingBindMailBoxActivity.class);
        }
    }
}
