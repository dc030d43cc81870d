/*
 * Extends the SDK WebView to pass every scroll change on to one optional listener, after the base
 * class has handled it.
 */
package com.qk.flag.module.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 可以监听页面滚动的 WebView（标题栏随滚动渐显）
 */
public class ScrollWebView extends WebView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is held: setting another replaces it, and null stops forwarding.
     */
    public OnScrollChangedListener scrollChangedListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base handler runs first. The listener then gets the new offsets l and t together
        // with the previous oldl and oldt.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
