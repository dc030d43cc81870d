/*
 * Hosts the follow screen as two tabs over a view pager: the first tab shows followed anchors
 * (type 1), the second followed party rooms (type 2).
 */
package com.qk.flag.module.home;

import android.os.Bundle;

import com.qk.flag.main.activity.MyActivity;
import com.qk.lib.common.adapter.MyFragmentPagerAdapter;
import com.qk.lib.common.base.BaseFragment;
import com.qk.lib.common.databinding.CommonPublicVpWhiteBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我关注的主播和派对列表
 */
public class FollowLiveListActivity extends MyActivity {

    public CommonPublicVpWhiteBinding binding;

    public List<BaseFragment> fragments;

    @Override
    public void onInitViews() {
        showTitle("关注");

        // Fragment order must match the tab labels below: index 0 is type 1 for "主播", index 1 is
        // type 2 for "派对".
        fragments = new ArrayList<>();
        fragments.add(FollowLiveListAllFragment.newInstance(1));
        fragments.add(FollowLiveListAllFragment.newInstance(2));
        binding.viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        binding.tabLayout.initMenu(Arrays.asList("主播", "派对"),
                -2, -1,
                -2, -2, -2, -2,
                null, -2, -2, -2, -2
        );
        // The tab layout is attached to the pager only after the pager has its adapter, so the
        // tabs can follow its pages.
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before initActivityWithBinding, because onInitViews reads
        // binding.viewPager and binding.tabLayout.
        binding = CommonPublicVpWhiteBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }
}
