/*
 * FrameLayout subclass adding no behavior; its three constructors forward to FrameLayout so it can
 * be built in code or inflated from XML.
 */
package com.qk.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * 页面根布局：与 FrameLayout 相同，供各页面布局作根节点
 */
public class RootFrameLayout extends FrameLayout {

    public RootFrameLayout(Context context) {
        super(context);
    }

    public RootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
