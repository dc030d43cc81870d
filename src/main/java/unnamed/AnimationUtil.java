/*
 * Runs an endless alpha pulse on a view: each 500 ms pass fades between full and 0.4 opacity,
 * reversing direction on every repeat, until the caller clears the animation; a null view is
 * ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 通用的 View 动画
 */
public class AnimationUtil {
    /**
     * 选中项闪烁：透明度在 1 和 0.4 之间往返，直到 clearAnimation
     */
    public static void startBlink(View view) {
        if (view == null) {
            return;
        }
        AlphaAnimation blink = new AlphaAnimation(1.0f, 0.4f);
        blink.setDuration(500);
        blink.setRepeatCount(Animation.INFINITE);
        blink.setRepeatMode(Animation.REVERSE);
        view.startAnimation(blink);
    }
}
