/*
 * Shows a heat number as text. setNumberString calls setText only when the new string differs from
 * the one shown, so repeated identical updates cause no text change or relayout.
 */
package com.qk.lib.common.view.verticalscrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字文本（热度值）：setNumberString 显示新的数字
 */
public class ScrollingDigitalTextView extends AppCompatTextView {

    public ScrollingDigitalTextView(Context context) {
        super(context);
    }

    public ScrollingDigitalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberString(String number) {
        if (!number.contentEquals(getText())) {
            setText(number);
        }
    }
}
