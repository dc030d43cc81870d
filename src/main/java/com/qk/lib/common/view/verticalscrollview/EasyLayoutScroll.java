/*
 * Shows its children one at a time, moving to the next every 3000 ms with a 500 ms vertical slide.
 * The new child rises from one full height below while the old one leaves upward. A static flag
 * shared by every instance turns showNext into a no-op, which pauses all instances at once.
 */
package com.qk.lib.common.view.verticalscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 竖直方向轮换显示子 View 的滚动条（新的一条从下方推上来），用 startFlipping 开始轮换。
 * setAllBanChange(true) 时所有实例暂停换条，例如拖动悬浮窗期间。
 */
public class EasyLayoutScroll extends ViewFlipper {
    /**
     * Static, so one setAllBanChange call affects every instance until it is cleared again.
     */
    public static boolean allBanChange;

    public EasyLayoutScroll(Context context) {
        this(context, null);
    }

    public EasyLayoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Y offset goes from 1 to 0 of the view's own height, so the new child slides up from
        // below.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        // Y offset goes from 0 to -1, so the old child slides out through the top.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public static void setAllBanChange(boolean ban) {
        allBanChange = ban;
    }

    @Override
    public void showNext() {
        if (allBanChange) {
            return;
        }
        super.showNext();
    }
}
