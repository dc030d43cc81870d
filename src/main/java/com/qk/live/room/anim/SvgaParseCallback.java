/*
 * Receives the SVGA parser's result for one SvgaLoadTask and acts only if it claims the shared
 * finished flag first. A parsed animation gets the user row injected when the message has a sender
 * name, plays once, and on finishing hides the container and runs checkBigEffectFinish. A parse
 * error uses the same retry rule as the task's timeout, scheduling showBigGiftSvgaAnim one second
 * later with the count raised by one.
 */
package com.qk.live.room.anim;

import android.graphics.Bitmap;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.qk.live.R;

import org.jetbrains.annotations.NotNull;

import unnamed.LogBuffer;
import unnamed.Logger2;
import unnamed.SvgaViewKeys;

public class SvgaParseCallback implements SVGAParser.ParseCompletion {
    public final SvgaLoadTask loadTask;
    public final LogBuffer log;
    public final Bitmap headBitmap;
    public final Bitmap desHeadBitmap;

    public SvgaParseCallback(SvgaLoadTask loadTask, LogBuffer log, Bitmap headBitmap, Bitmap desHeadBitmap) {
        this.loadTask = loadTask;
        this.log = log;
        this.headBitmap = headBitmap;
        this.desHeadBitmap = desHeadBitmap;
    }

    @Override
    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
        // Losing the flag means the task already timed out and handled the outcome, so this result
        // is dropped.
        if (loadTask.finished.compareAndSet(false, true)) {
            log.logDebug("showBigGiftSvgaAnim", "onComplete " + (loadTask.retryCount == 0 ? "first" : "retry " + loadTask.retryCount));
            try {
                SVGADrawable drawable;
                if (loadTask.msg.name != null) {
                    View vUser = loadTask.gift.vEffectSvga.findViewById(R.id.v_user);
                    // The row is filled but kept invisible; it is handed to the drawable under the
                    // key "name" rather than being shown directly.
                    vUser.setVisibility(View.INVISIBLE);
                    loadTask.gift.setUserInfo(vUser, loadTask.msg, headBitmap, desHeadBitmap, true);
                    drawable = new SVGADrawable(videoItem, SvgaViewKeys.of(vUser, "name"));
                } else {
                    drawable = new SVGADrawable(videoItem);
                }
                // Any earlier playback on the reused view is stopped before the new drawable
                // replaces it.
                loadTask.view.stopAnimation(false);
                loadTask.view.setImageDrawable(drawable);
                loadTask.view.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {
                        loadTask.gift.vEffectSvga.setVisibility(View.GONE);//播放完成 隐藏
                        // This may start the next repetition through showBigEffect, so the
                        // container is hidden first.
                        loadTask.gift.checkBigEffectFinish(loadTask.msg, loadTask.callback);
                        log.logDebug("showBigGiftSvgaAnim", "onFinished");
                        log.flush("showBigGiftSvgaAnim");
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
                loadTask.view.startAnimation();
                loadTask.gift.vEffectSvga.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // A failure while building or starting the drawable hides the container, stops the
                // view and reports failure without retrying.
                loadTask.gift.vEffectSvga.setVisibility(View.GONE);
                try {
                    loadTask.view.stopAnimation();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                loadTask.callback.onFinished(false);
                log.append("onComplete Exception " + e.toString());
                log.flush("showBigGiftSvgaAnim");
                e.printStackTrace();
            }
        } else {
            Logger2.d("showBigGiftSvgaAnim", "onComplete return by overtime");
        }
    }

    @Override
    public void onError() {
        if (loadTask.finished.compareAndSet(false, true)) {
            loadTask.gift.vEffectSvga.setVisibility(View.GONE);
            // Same rule as the timeout path: a network result fails on retry 1 and a cached one on
            // retry 3; earlier counts retry after one second.
            if ((!loadTask.fromCache || loadTask.retryCount >= 3) && loadTask.retryCount >= 1) {
                loadTask.callback.onFinished(false);
                log.logInfo("showBigGiftSvgaAnim", "onError over");
            } else {
                //重试：如果是缓存文件 最多3次  网络文件 最多1次
                loadTask.gift.postDelayed(1000, new Runnable() {
                    @Override
                    public void run() {
                        loadTask.gift.showBigGiftSvgaAnim(loadTask.msg, loadTask.callback, loadTask.retryCount + 1);
                    }
                });
                log.logInfo("showBigGiftSvgaAnim", "onError retry " + (loadTask.retryCount + 1));
            }
            log.flush("showBigGiftSvgaAnim");
        } else {
            Logger2.d("showBigGiftSvgaAnim", "onError return by overtime");
        }
    }
}
