/*
 * ConstraintLayout subclass adding no behavior; its three constructors forward to ConstraintLayout
 * so it can be built in code or inflated from XML with a style.
 */
package com.qk.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 页面根布局：与 ConstraintLayout 相同，供各页面布局作根节点
 */
public class RootConstraintLayout extends ConstraintLayout {

    public RootConstraintLayout(Context context) {
        super(context);
    }

    public RootConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
