/*
 * LinearLayout subclass adding no behavior; its three constructors forward to LinearLayout so it
 * can be built in code or inflated from XML.
 */
package com.qk.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * 页面根布局：与 LinearLayout 相同，供各页面布局作根节点
 */
public class RootLinearLayout extends LinearLayout {

    public RootLinearLayout(Context context) {
        super(context);
    }

    public RootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
