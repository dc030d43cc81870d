/*
 * RelativeLayout subclass adding no behavior; its three constructors forward to RelativeLayout so
 * it can be built in code or inflated from XML.
 */
package com.qk.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

/**
 * 页面根布局：与 RelativeLayout 相同，供各页面布局作根节点
 */
public class RootRelativeLayout extends RelativeLayout {

    public RootRelativeLayout(Context context) {
        super(context);
    }

    public RootRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
