/*
 * Shows the blacklist screen as a pager holding a single SettingBlackFragment created with
 * argument 1, with the tab menu hidden. onCreate inflates and installs the binding, and
 * onInitViews then fills the pager.
 */
package com.qk.flag.module.setting;

import android.os.Bundle;
import android.view.View;

import com.qk.flag.databinding.ActivitySettingBlackBinding;
import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.adapter.MyFragmentPagerAdapter;
import com.qk.lib.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi2;

public class SettingBlackActivity extends MyActivity {

    private ActivitySettingBlackBinding binding;
    private List<BaseFragment> fragments;

    public SettingBlackActivity() {
        AccountApi2.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBlackBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }

    @Override
    public void onInitViews() {
        showTitle("黑名单");
        // With only one fragment in the list, the tab menu is hidden.
        binding.tabMenu.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        fragments.add(SettingBlackFragment.newInstance(1));
        binding.contentPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }
}
