/*
 * ViewPager subclass with no added behavior; its two constructors forward to ViewPager for code
 * and XML inflation.
 */
package com.qk.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面用的 ViewPager，布局中以此类名声明
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
