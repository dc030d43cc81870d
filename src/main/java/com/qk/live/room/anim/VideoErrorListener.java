/*
 * Handles a playback error for the gift video. It hides the container, then either schedules one
 * more attempt a second later with retrying switched off, or reports failure. A chain that starts
 * with retrying on therefore gets at most two attempts through this listener.
 */
package com.qk.live.room.anim;

import android.media.MediaPlayer;
import android.view.View;

import com.qk.live.room.msg.LiveEffectMsg;

import unnamed.GiftEffectCallback;
import unnamed.LogBuffer;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final LiveAnimBigGift gift;
    public final boolean retryOnError;
    public final LiveEffectMsg msg;
    public final GiftEffectCallback callback;
    public final LogBuffer log;

    public VideoErrorListener(LiveAnimBigGift gift, boolean retryOnError, LiveEffectMsg msg, GiftEffectCallback callback, LogBuffer log) {
        this.gift = gift;
        this.retryOnError = retryOnError;
        this.msg = msg;
        this.callback = callback;
        this.log = log;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        gift.vEffectVideo.setVisibility(View.GONE);
        if (retryOnError) {
            gift.postDelayed(1000, new Runnable() {
                @Override
                public void run() {
                    gift.showBigGiftVideoAnim(msg, callback, false);
                }
            });
            log.logInfo("showBigGiftVideoAnim", "onError retry");
        } else {
            callback.onFinished(false);
            log.logInfo("showBigGiftVideoAnim", "onError over");
        }
        log.flush("showBigGiftVideoAnim");
        // Returning false tells MediaPlayer the error was not handled, which under its contract
        // leads to the completion listener being called.
        return false;
    }
}
