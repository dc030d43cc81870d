/*
 * Builds a frame animation from drawable resource ids, attaches it to the view and starts it at
 * once. It returns the animation so the caller can stop it later.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * 逐帧动画：把图片资源依次放进 AnimationDrawable
 */
public class FrameAnimUtil {
    /**
     * 每帧 duration 毫秒；loops 为 0 时只播一遍，否则循环
     */
    public static AnimationDrawable play(ImageView view, int[] frames, int duration, int loops) {
        AnimationDrawable animation = new AnimationDrawable();
        for (int frame : frames) {
            animation.addFrame(ContextCompat.getDrawable(view.getContext(), frame), duration);
        }
        // Any nonzero loops value means endless looping; the value is not used as a repeat count.
        animation.setOneShot(loops == 0);
        view.setImageDrawable(animation);
        animation.start();
        return animation;
    }
}
