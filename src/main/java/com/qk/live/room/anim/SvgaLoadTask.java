/*
 * Worker-thread loader for one SVGA attempt: decodes the avatars, starts parsing from a cached
 * file or the network with SvgaParseCallback, then waits for that callback. The finished flag is
 * shared with the callback, and whichever side first flips it from false to true owns the outcome.
 * A late parse result after a timeout, or a timeout after a result, is therefore ignored. Retries
 * call showBigGiftSvgaAnim again, which builds a new task with the count raised by one.
 */
package com.qk.live.room.anim;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.qk.live.room.msg.LiveEffectMsg;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CacheFileUtil;
import unnamed.GiftEffectCallback;
import unnamed.ImageLoader;
import unnamed.LogBuffer;

public class SvgaLoadTask implements Runnable {
    public final LiveAnimBigGift gift;
    public final LiveEffectMsg msg;
    public final int retryCount;
    public final SVGAImageView view;
    public final GiftEffectCallback callback;
    public AtomicBoolean finished;
    /**
     * Read by the parse callback's error path to pick the retry limit.
     */
    public boolean fromCache;

    public SvgaLoadTask(LiveAnimBigGift gift, LiveEffectMsg msg, int retryCount, SVGAImageView view, GiftEffectCallback callback) {
        this.gift = gift;
        this.msg = msg;
        this.retryCount = retryCount;
        this.view = view;
        this.callback = callback;
        finished = new AtomicBoolean(false);
        fromCache = false;
    }

    @Override
    public void run() {
        final LogBuffer log = new LogBuffer();
        try {
            log.logDebug("showBigGiftSvgaAnim", "load head");
            Bitmap head = ImageLoader.loadBitmap(msg.head);
            if (head != null) {
                head = ImageLoader.toCircle(head);
            }
            Bitmap desHead = ImageLoader.loadBitmap(msg.desHead);
            if (desHead != null) {
                desHead = ImageLoader.toCircle(desHead);
            }

            log.logDebug("showBigGiftSvgaAnim", "load url " + msg.svgaUrl);
            SVGAParser.ParseCompletion parseCallback = new SvgaParseCallback(this, log, head, desHead);
            InputStream stream = CacheFileUtil.openStream(msg.svgaUrl);
            if (stream != null) {
                fromCache = true;
                log.logDebug("showBigGiftSvgaAnim", "load svga from cache file");
                // A cached file is decoded directly from its stream; the network path lets the
                // parser fetch the URL itself.
                new SVGAParser(gift.mActivity).decodeFromInputStream(stream, "http", parseCallback, true);
            } else {
                log.logDebug("showBigGiftSvgaAnim", "load svga from network");
                new SVGAParser(gift.mActivity).decodeFromURL(new URL(msg.svgaUrl), parseCallback);
            }
            /**
             * 等待解析回调，防止ParseCompletion不回调的情况
             * 本地文件最多等待5秒  从网络下载最多等待30秒
             */
            long overTime = 30 * 1000;
            if (fromCache) {
                overTime = 5 * 1000;
            }
            long beginTime = System.currentTimeMillis();
            // Polling in one-second steps means the timeout is checked only at whole seconds; an
            // interrupt is printed and waiting continues.
            while (!finished.get() && System.currentTimeMillis() - beginTime < overTime) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (finished.compareAndSet(false, true)) {
                //防止ParseCompletion失效的情况，需要再次重新请求
                if ((!fromCache || retryCount >= 3) && retryCount >= 1) {
                    callback.onFinished(false);
                    log.logInfo("showBigGiftSvgaAnim", "overtime over");
                } else {
                    //重试：如果是缓存文件 最多3次  网络文件 最多1次
                    gift.postDelayed(1000, new Runnable() {
                        @Override
                        public void run() {
                            gift.showBigGiftSvgaAnim(msg, callback, retryCount + 1);
                        }
                    });
                    log.logInfo("showBigGiftSvgaAnim", "overtime retry " + (retryCount + 1));
                }
                log.flush("showBigGiftSvgaAnim");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions such as a malformed URL fail without retrying, and only if no callback
            // has already claimed the result.
            if (finished.compareAndSet(false, true)) {
                callback.onFinished(false);
                log.append("Exception " + e.toString());
                log.flush("showBigGiftSvgaAnim");
            }
        }
    }

}
