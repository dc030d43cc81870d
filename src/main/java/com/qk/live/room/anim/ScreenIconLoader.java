/*
 * Worker-thread step of the screen-icon effect: loads the icon bitmap and hands it to
 * ScreenEffectShower on the UI thread, even when it is null. A load exception reports failure
 * straight from the worker thread.
 */
package com.qk.live.room.anim;

import android.graphics.Bitmap;

import com.qk.live.room.msg.LiveEffectMsg;

import unnamed.GiftEffectCallback;
import unnamed.ImageLoader;

public class ScreenIconLoader implements Runnable {
    public final LiveAnimBigGift gift;
    public final LiveEffectMsg msg;
    public final GiftEffectCallback callback;

    public ScreenIconLoader(LiveAnimBigGift gift, LiveEffectMsg msg, GiftEffectCallback callback) {
        this.gift = gift;
        this.msg = msg;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = ImageLoader.loadBitmap(msg.screenIcon);
            gift.post(new ScreenEffectShower(this, bitmap));
        } catch (Exception e) {
            callback.onFinished(false);
            e.printStackTrace();
        }
    }
}
