/*
 * TitleMenuView subclass that tracks the selected index in currentTab and lets tabs be appended or
 * cleared one at a time. It replaces the tab click handler so clicks also work without a
 * ViewPager. A click updates currentTab and the highlight, moves the pager if one is set, and then
 * reports a select or a reselect.
 */
package com.qk.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 白底页面的标题栏：标题可以逐个加入，点击回调 OnTabSelectListener；设置了 ViewPager 时点击切页
 */
public class SlidingTabLayout extends TitleMenuView {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    public int currentTab;
    public OnTabSelectListener tabSelectListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These defaults replace the parent's. tabSpace and the indicator sizes are converted to
        // pixels here because they bypass initTabs, which does that conversion from dp.
        textColor = 0xFF999999;
        selectedTextColor = 0xFF333333;
        normalTextSize = 15;
        selectedTextSize = 17;
        tabSpace = dp(24);
        indicatorStartColor = 0xFFFF5C8D;
        indicatorEndColor = 0xFFFF8A5C;
        indicatorWidth = dp(16);
        indicatorHeight = dp(3);
    }

    public void setIndicator(int drawableRes) {
        indicatorDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    /**
     * Each call copies the titles, appends one, and rebuilds every tab through updateTabs.
     */
    public void addTab(String title) {
        List<String> list = new ArrayList<>(titles);
        list.add(title);
        updateTabs(list);
    }

    public void clearTabs() {
        currentTab = 0;
        updateTabs(new ArrayList<String>());
    }

    public void setCurrentTab(int position) {
        // Highlights the tab immediately through setTabOffset, with no pager involved.
        currentTab = position;
        setTabOffset(position, 0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    /**
     * 点击：有 ViewPager 时切页，再回调选中或重复选中
     */
    @Override
    public void addTab(final int index, String name) {
        // This listener replaces the one the parent set, so the parent's OnTabClickListener is
        // never called for these tabs.
        super.addTab(index, name);
        tabContainer.getChildAt(index).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before setCurrentTab overwrites currentTab.
                boolean reselect = currentTab == index;
                setCurrentTab(index);
                if (viewPager != null && viewPager.getCurrentItem() != index) {
                    viewPager.setCurrentItem(index, true);
                }
                if (tabSelectListener != null) {
                    if (reselect) {
                        tabSelectListener.onTabReselect(index);
                    } else {
                        tabSelectListener.onTabSelect(index);
                    }
                }
            }
        });
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        // Synced after the parent has registered for page changes, so currentTab matches the pager
        // from the start.
        currentTab = viewPager.getCurrentItem();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        super.onPageSelected(position);
    }
}
