/*
 * Finishes the mini player's return-home animation started by MiniViewTouchListener. It hides the
 * recommend button and the dustbin, lays the mini view out at its stored home rectangle, and
 * leaves drag mode.
 */
package com.qk.flag.main;

import android.view.View;
import android.view.animation.Animation;

public class MiniViewAnimationListener implements Animation.AnimationListener {
    public final MiniViewTouchListener touchListener;

    public MiniViewAnimationListener(MiniViewTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MainActivity.getRecommendView(touchListener.activity).setVisibility(View.GONE);
        MainActivity.getMiniBackground(touchListener.activity).setVisibility(View.GONE);
        MainActivity.getMiniView(touchListener.activity).layout(touchListener.homeLeft, touchListener.homeTop, touchListener.homeLeft + touchListener.downWidth, touchListener.homeTop + touchListener.downHeight);
        // The animation keeps its last frame, so clearing it stops the translation from being
        // drawn on top of the new home layout.
        MainActivity.getMiniView(touchListener.activity).clearAnimation();
        MainActivity.getMiniView(touchListener.activity).setSelected(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
