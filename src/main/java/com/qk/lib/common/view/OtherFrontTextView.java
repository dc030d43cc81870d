/*
 * TextView that applies a font loaded from an asset file. The first instance loads the typeface,
 * and every later instance shares it.
 */
package com.qk.lib.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 使用另一种字体（assets/fonts 下的数字字体）显示的 TextView，金币、等级等数字处使用
 */
public class OtherFrontTextView extends TextView {
    public static final String FONT_PATH = "fonts/DINAlternate-Bold.ttf";

    /**
     * 字体只从 assets 读一次，各实例共用
     */
    public static Typeface typeface;

    public OtherFrontTextView(Context context) {
        super(context);
        init(context);
    }

    public OtherFrontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OtherFrontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Final because all three constructors call it. The asset is read through the application
     * context only while the static field is still null.
     */
    public final void init(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
        }
        setTypeface(typeface);
    }
}
