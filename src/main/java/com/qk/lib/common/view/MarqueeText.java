/*
 * Single-line TextView that scrolls its text as a marquee with no repeat limit, even when it lacks
 * focus.
 */
package com.qk.lib.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行跑马灯文字：一直当作有焦点，文字过长时滚动
 */
public class MarqueeText extends AppCompatTextView {

    public MarqueeText(Context context) {
        this(context, null);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView runs the marquee only while focused, so always reporting focus lets it scroll.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
