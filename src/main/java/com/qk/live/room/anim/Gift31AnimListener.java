/*
 * Drives the first stage of the gift-31 effect. While the fly-in animation set runs, the gift
 * image shows a still frame. When the fly-in ends, the image steps through the BIG_GIFT_31 frames
 * and Gift31FrameTask is scheduled for when they finish.
 */
package com.qk.live.room.anim;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.qk.live.R;
import com.qk.live.room.msg.LiveEffectMsg;

import unnamed.FrameAnimUtil;
import unnamed.GiftEffectCallback;
import unnamed.ImageLoader;

public class Gift31AnimListener implements Animation.AnimationListener {
    public final LiveAnimBigGift gift;
    public final ImageView view;
    public final LiveEffectMsg msg;
    public final GiftEffectCallback callback;
    public final View containerView;

    public Gift31AnimListener(LiveAnimBigGift gift, ImageView view, LiveEffectMsg msg, GiftEffectCallback callback, View containerView) {
        this.gift = gift;
        this.view = view;
        this.msg = msg;
        this.callback = callback;
        this.containerView = containerView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The follow-up delay is derived from the frame table: 26 frames at 100 ms each gives 2600
        // ms, so adding frames lengthens the wait with them.
        FrameAnimUtil.play(view, LiveAnimBigGift.BIG_GIFT_31, 100, 0);
        // 逐帧动画播放完后继续后续动画
        gift.postDelayed(LiveAnimBigGift.BIG_GIFT_31.length * 100, new Gift31FrameTask(this));
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ImageLoader.loadResource(view, R.drawable.live_ic_big_gift_31_0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
