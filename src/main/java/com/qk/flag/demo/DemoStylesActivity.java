/*
 * Shows a style demo screen whose views come from a generated view binding; it sets only a title
 * and loads no data.
 */
package com.qk.flag.demo;

import android.os.Bundle;

import com.qk.flag.databinding.ActivityDemoStylesBinding;
import com.qk.flag.main.activity.MyActivity;

/**
 * 样式演示页
 */
public class DemoStylesActivity extends MyActivity {
    public ActivityDemoStylesBinding binding;

    @Override
    public void onInitViews() {
        showTitle("样式演示");
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first so that initActivityWithBinding receives a ready view
        // tree.
        binding = ActivityDemoStylesBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }
}
