/*
 * Feeds a fixed list of ready-made views to a ViewPager. A view is added to the container when its
 * page is created and removed when the page is destroyed.
 */
package com.qk.lib.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * View 页面适配器：每页是列表里的一个 View
 */
public class MyPagerAdapter extends PagerAdapter {
    public List<View> views;

    public MyPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets it be added again later, since a view can have only one parent.
        container.removeView((View) object);
    }
}
