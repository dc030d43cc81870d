/*
 * Final stage of the gift-31 effect, reached through Gift31FrameTask. When its animation starts,
 * the gift image plays the live_anim_big_gift_31 drawable. When it ends, the gift-31 container is
 * hidden, the image is cleared, and checkBigEffectFinish either replays the effect or reports
 * completion, using the view, message and callback held by the task's outer listener.
 */
package com.qk.live.room.anim;

import android.view.View;
import android.view.animation.Animation;

import com.qk.live.R;

import unnamed.ImageLoader;

public class Gift31FrameListener implements Animation.AnimationListener {
    public final Gift31FrameTask animListener;

    public Gift31FrameListener(Gift31FrameTask animListener) {
        this.animListener = animListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animListener.outer.gift.vEffectGift31.setVisibility(View.GONE);
        ImageLoader.clear(animListener.outer.view);
        animListener.outer.gift.checkBigEffectFinish(animListener.outer.msg, animListener.outer.callback);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ImageLoader.playAnimation(animListener.outer.view, R.drawable.live_anim_big_gift_31);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
