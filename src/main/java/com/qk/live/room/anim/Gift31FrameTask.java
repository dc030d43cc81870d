/*
 * Fades outer.containerView from opaque to transparent over 1000 ms and hands the end of the fade
 * to a Gift31FrameListener built with this task.
 */
package com.qk.live.room.anim;

import android.view.animation.AlphaAnimation;

/**
 * 31 号礼物逐帧播完后的收尾动画（淡出），结束时由 Gift31FrameListener 收尾
 */
public class Gift31FrameTask implements Runnable {
    public final Gift31AnimListener outer;

    public Gift31FrameTask(Gift31AnimListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        AlphaAnimation end = new AlphaAnimation(1f, 0f);
        end.setDuration(1000);
        end.setAnimationListener(new Gift31FrameListener(this));
        outer.containerView.startAnimation(end);
    }
}
