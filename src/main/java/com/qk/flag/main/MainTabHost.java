/*
 * Subclasses FragmentTabHost only to remember the FragmentManager passed to setup, and exposes it
 * as a public field.
 */
package com.qk.flag.main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

/**
 * 首页底部 tab：FragmentTabHost 把自己的 FragmentManager 藏起来了，这里在 setup 时留一份，
 * 主页面按 tab 标签找到对应的 Fragment
 */
public class MainTabHost extends FragmentTabHost {
    /**
     * Null until setup has been called. Afterwards it is the same manager that was given to setup,
     * so the tab host's fragments can be looked up through it.
     */
    public FragmentManager fragmentManager;

    public MainTabHost(Context context) {
        super(context);
    }

    public MainTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        fragmentManager = manager;
    }
}
