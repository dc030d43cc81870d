/*
 * Runs on the UI thread with the icon bitmap loaded by ScreenIconLoader. It starts the falling
 * full-screen effect in the gift's screen view, or reports failure when no bitmap was loaded.
 * Sizes come from screen metrics: on a 1080x1920 screen the container is 1440 px high, the scale
 * is (1920 + 1440) / 450 ≈ 7.47 and the ratio is 1080 / 720 = 1.5.
 */
package com.qk.live.room.anim;

import android.graphics.Bitmap;
import android.view.View;

import unnamed.DensityUtil;
import unnamed.ScreenEffect;

public class ScreenEffectShower implements Runnable {
    public final ScreenIconLoader loader;
    public final Bitmap bitmap;

    public ScreenEffectShower(ScreenIconLoader loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap == null) {
            loader.callback.onFinished(false);
        } else {
            //containerHeight = 屏幕高度的75%
            int containerHeight = (int) (DensityUtil.screenHeight * 0.75f);
            ScreenEffect.Builder builder = new ScreenEffect.Builder(bitmap, loader.msg.screenDirection);
            //原始礼物尺寸 350*240  缩小1/4
            builder.setSize(DensityUtil.dp2px(350 / 4f), DensityUtil.dp2px(240 / 4f), true);
            builder.setScale((float) (DensityUtil.screenHeight + containerHeight) / 450, true);
            //按720宽度的屏幕缩放
            builder.setRatio(DensityUtil.screenWidth / 720f, true);
            ScreenEffect effect = builder.build();
            loader.gift.vEffectScreen.show(effect, 36, false, DensityUtil.screenWidth, containerHeight);
            loader.gift.vEffectScreen.startFall();
            loader.gift.vEffectScreen.setVisibility(View.VISIBLE);

            // The fall runs for a fixed 9 seconds before the view is hidden and the repeat check
            // runs.
            loader.gift.postDelayed(9000, new Runnable() {
                @Override
                public void run() {
                    loader.gift.vEffectScreen.setVisibility(View.GONE);
                    loader.gift.checkBigEffectFinish(loader.msg, loader.callback);
                }
            });
        }
    }

}
