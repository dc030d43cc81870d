/*
 * Holds the third-party login details from its intent and offers two ways on: a one-key login, or
 * a phone-binding screen that receives the same details.
 */
package com.qk.flag.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qk.flag.databinding.ActivityThirdBindBinding;
import com.qk.flag.main.activity.MyActivity;

import unnamed.OneKeyLogin;

public class ThirdBindActivity extends MyActivity {
    public ActivityThirdBindBinding binding;
    public int loginType;

    public String accessToken;

    public String account;

    public String unionId;

    public String name;  //第三方授权昵称
    public String head;  //第三方授权头像
    public int sex;

    /**
     * Reads every value from getIntent() rather than the parameter; missing ints default to 0, and
     * it always returns true.
     */
    @Override
    public boolean checkIntent(Intent intent) {
        loginType = getIntent().getIntExtra("type", 0);
        accessToken = getIntent().getStringExtra("accessToken");
        account = getIntent().getStringExtra("account");
        unionId = getIntent().getStringExtra("unionId");
        name = getIntent().getStringExtra("name");
        head = getIntent().getStringExtra("head");
        sex = getIntent().getIntExtra("sex", 0);
        return true;
    }

    @Override
    public void onInitViews() {
        showTitle("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view binding is inflated before initActivityWithBinding receives it.
        binding = ActivityThirdBindBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }

    public void onOneKeyClickLogin(View view){
        OneKeyLogin.login();
    }


    /**
     * Passes every value read in checkIntent on under the same keys, so the binding screen
     * receives the third-party identity unchanged.
     */
    public void onClickLogin(View view) {
        Intent intent = new Intent(self, ThirdBindMobileActivity.class);
        intent.putExtra("type", loginType);
        intent.putExtra("name", name);
        intent.putExtra("head", head);
        intent.putExtra("sex", sex);
        intent.putExtra("account", account);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("unionId", unionId);
        self.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
