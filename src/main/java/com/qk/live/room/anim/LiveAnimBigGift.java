/*
 * Plays the large on-screen effect for one gift message, with showBigEffect picking one of four
 * kinds: an mp4 video, an SVGA animation, a falling full-screen icon, or the built-in gift-31
 * frame sequence. Effect views are inflated once from ViewStubs inside the mode view and kept in
 * fields. Downloads and bitmap decoding run on ThreadPool, while view changes are sent back
 * through post and postDelayed on that same mode view. Each kind that starts playing ends in
 * checkBigEffectFinish, which either runs showBigEffect again for the next repetition or reports
 * to the callback.
 */
package com.qk.live.room.anim;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.qk.live.R;
import com.qk.live.room.LiveModeView;
import com.qk.live.room.LiveRoomActivity;
import com.qk.live.room.msg.LiveEffectMsg;
import com.qk.live.view.FallView;
import com.qk.live.view.video.LiveGiftVideoView;

import unnamed.DensityUtil;
import unnamed.GiftEffectCallback;
import unnamed.ImageLoader;
import unnamed.LogBuffer;
import unnamed.Logger2;
import unnamed.ThreadPool;
import unnamed.VideoCacheManager;

/**
 * 礼物动画管理类
 */

public class LiveAnimBigGift {
    private static final String TAG = LiveAnimBigGift.class.getSimpleName();

    //礼物31
    static final int[] BIG_GIFT_31 = new int[]{R.drawable.live_ic_big_gift_31_1, R.drawable.live_ic_big_gift_31_2, R.drawable.live_ic_big_gift_31_3, R.drawable.live_ic_big_gift_31_4,
            R.drawable.live_ic_big_gift_31_5, R.drawable.live_ic_big_gift_31_6, R.drawable.live_ic_big_gift_31_7, R.drawable.live_ic_big_gift_31_8, R.drawable.live_ic_big_gift_31_9,
            R.drawable.live_ic_big_gift_31_10, R.drawable.live_ic_big_gift_31_11, R.drawable.live_ic_big_gift_31_12, R.drawable.live_ic_big_gift_31_13, R.drawable.live_ic_big_gift_31_14,
            R.drawable.live_ic_big_gift_31_15, R.drawable.live_ic_big_gift_31_16, R.drawable.live_ic_big_gift_31_17, R.drawable.live_ic_big_gift_31_18, R.drawable.live_ic_big_gift_31_19,
            R.drawable.live_ic_big_gift_31_20, R.drawable.live_ic_big_gift_31_21, R.drawable.live_ic_big_gift_31_22, R.drawable.live_ic_big_gift_31_23, R.drawable.live_ic_big_gift_31_24,
            R.drawable.live_ic_big_gift_31_25, R.drawable.live_ic_big_gift_31_26};

    /**
     * 全屏效果
     */
    FallView vEffectScreen;
    /**
     * 31号礼物
     */
    View vEffectGift31;
    /**
     * 礼物svg动画
     */
    View vEffectSvga;
    /**
     * 礼物video动画
     */
    View vEffectVideo;
    /**
     * 活动Activity
     */
    LiveRoomActivity mActivity;
    /**
     * ModeView
     */
    private LiveModeView vMode;

    /**
     * The full-screen view comes from the activity's layout rather than the mode view and may be
     * absent; when it is, the screen-icon path reports failure instead of playing.
     */
    public LiveAnimBigGift(LiveRoomActivity activity, LiveModeView vMode) {
        mActivity = activity;
        this.vMode = vMode;
        vEffectScreen = activity.findViewById(R.id.v_big_gift_effect_screen);
        if (vEffectScreen != null) {
            vEffectScreen.setVisibility(View.GONE);
        }
    }

    /**
     * 礼物动画播放完成后调用，用来检查是否要继续播放下一个动画
     */
    final void checkBigEffectFinish(LiveEffectMsg msg, GiftEffectCallback callback) {
        // Repeats the effect while giftEffectStart is positive and below giftCount. With
        // giftEffectStart 1 and giftCount 3, it plays again at 2 and at 3; at 3 the check fails
        // and onFinished(true) is called. A giftEffectStart of 0 never repeats. Each repetition
        // goes back through showBigEffect, so the message is routed again by the same fields.
        if (msg.giftEffectStart > 0 && msg.giftEffectStart < msg.giftCount) {
            msg.giftEffectStart++;
            //播放下一个
            showBigEffect(msg, callback);
        } else {
            //当前礼物效果播放结果
            callback.onFinished(true);
        }
    }

    /**
     * 异步操作
     */
    final void post(Runnable action) {
        // All UI work from background loaders goes through here. With no mode view the action is
        // dropped without running, and exceptions from posting are only printed.
        if (vMode != null) {
            try {
                vMode.post(action);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 定时异步操作
     */
    final void postDelayed(int delayMil, Runnable action) {
        // The delay comes first here, the reverse of View.postDelayed's argument order.
        if (vMode != null) {
            try {
                vMode.postDelayed(action, delayMil);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置送礼人及被送礼人的信息
     */
    final void setUserInfo(View vUser, LiveEffectMsg msg, Bitmap head, Bitmap desHead, boolean needWrap) {
        // A pre-decoded bitmap is preferred; only without one is the sender avatar loaded from the
        // message's head URL.
        SimpleDraweeView ivHead = vUser.findViewById(R.id.iv_head);
        if (head != null) {
            ivHead.setImageBitmap(head);
        } else {
            ImageLoader.loadImage(ivHead, msg.head);
        }
        TextView tvName = vUser.findViewById(R.id.tv_name);
        tvName.setText(msg.name);
        TextView tvGift = vUser.findViewById(R.id.tv_gift);
        View vGiftParty = vUser.findViewById(R.id.v_gift_party);
        // Without a receiver name, only the gift name is shown and the receiver row is hidden.
        // With one, the text includes the gift count and the receiver row is filled. A missing
        // receiver bitmap leaves that avatar unchanged, since no URL fallback is used for it.
        if (TextUtils.isEmpty(msg.desName)) {
            tvGift.setText(" 送了 " + msg.giftName);
            vGiftParty.setVisibility(View.GONE);
        } else {
            tvGift.setText(" 送了" + msg.giftCount + "个" + msg.giftName + "给");
            if (desHead != null) {
                SimpleDraweeView ivHeadOther = vUser.findViewById(R.id.iv_head_other);
                ivHeadOther.setImageBitmap(desHead);
            }
            TextView tvNameOther = vUser.findViewById(R.id.tv_name_other);
            tvNameOther.setText(msg.desName);
            vGiftParty.setVisibility(View.VISIBLE);
        }

        if (needWrap) {
            View view1 = vUser.findViewById(R.id.view1);
            View view2 = vUser.findViewById(R.id.view2);
            // Measuring with zero specs means unspecified size, giving each text's natural width.
            // The two spacers share what is left of the screen: on a 1080 px screen at density 3,
            // with the name capped at 225 px and the gift text 400 px wide, each spacer gets (1080
            // - 120 - 225 - 400) / 2 = 167 px.
            tvName.measure(0, 0);
            int nameWidth = tvName.getMeasuredWidth();
            //最大75dp
            if (nameWidth > DensityUtil.dp2px(75f)) {
                nameWidth = DensityUtil.dp2px(75f);
            }
            tvGift.measure(0, 0);
            int giftWidth = tvGift.getMeasuredWidth();
            int disWidth = (DensityUtil.screenWidth - DensityUtil.dp2px(40f) - nameWidth - giftWidth) / 2;
            Logger2.d(TAG, "disWidth = " + disWidth);
            view1.getLayoutParams().width = disWidth;
            view2.getLayoutParams().width = disWidth;
        }
    }

    /**
     * 播放 31号礼物
     */
    private void showBigGift31(LiveEffectMsg msg, GiftEffectCallback callback) {
        // An inactive or missing mode view ends the call without touching the callback.
        if (vMode == null || !vMode.isActive()) {
            return;
        }
        if (vEffectGift31 == null) {
            // A ViewStub can be inflated only once and leaves the layout afterwards, so the
            // inflated view is kept in the field and reused by later calls.
            vEffectGift31 = ((ViewStub) vMode.findViewById(R.id.v_big_gift_effect_31)).inflate();
            vEffectGift31.setVisibility(View.GONE);
        }
        //送礼人及被送礼人信息
        View vUser = vEffectGift31.findViewById(R.id.v_user);
        setUserInfo(vUser, msg, null, null, false);

        View vBg = vEffectGift31.findViewById(R.id.v_bg);
        vBg.setVisibility(View.GONE);

        ImageView ivGift = vEffectGift31.findViewById(R.id.iv_gift);
        final View vGift31 = vEffectGift31.findViewById(R.id.v_gift);
        vGift31.setVisibility(View.GONE);

        AlphaAnimation startAni = new AlphaAnimation(0f, 1.0f);
        startAni.setDuration(200);

        vBg.setVisibility(View.VISIBLE);
        vBg.startAnimation(startAni);
        //动画集合
        final AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.75f, 1f, 0.75f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The gift starts one parent width to the left and one own height above its place, grows
        // from 75% to full size around its centre, and decelerates into position. With fillAfter
        // off, the view returns to its layout position when the set ends.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);

        animationSet.setDuration(1000);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setFillAfter(false);
        // The listener carries msg and callback forward: the fly-in's end starts the frame
        // sequence, then Gift31FrameTask and Gift31FrameListener, whose end calls
        // checkBigEffectFinish.
        animationSet.setAnimationListener(new Gift31AnimListener(this, ivGift, msg, callback, vGift31));
        vEffectGift31.setVisibility(View.VISIBLE);
        vGift31.setVisibility(View.VISIBLE);
        vGift31.startAnimation(animationSet);
    }

    /**
     * 全屏效果
     */
    private void showBigGiftScreenAnim(LiveEffectMsg msg, GiftEffectCallback callback) {
        // Without a full-screen view the message fails at once; otherwise ScreenIconLoader loads
        // the icon bitmap off the main thread.
        if (vEffectScreen == null) {
            callback.onFinished(false);
            return;
        }
        ThreadPool.execute(new ScreenIconLoader(this, msg, callback));
    }

    /**
     * svga动画
     */
    final void showBigGiftSvgaAnim(LiveEffectMsg msg, GiftEffectCallback callback, int retryCount) {
        if (vMode == null || !vMode.isActive()) {
            return;
        }
        if (vEffectSvga == null) {
            vEffectSvga = ((ViewStub) vMode.findViewById(R.id.v_big_gift_effect_svga)).inflate();
            vEffectSvga.setVisibility(View.GONE);
        }

        SVGAImageView ivGift = vEffectSvga.findViewById(R.id.iv_gift);
        // One loop, so the SVGA callback's onFinished fires after a single pass and the finish
        // check can run.
        ivGift.setLoops(1);
        // A fill type of 1 fits the whole animation inside the view; any other value crops it to
        // fill.
        if (msg.svgaFillType == 1) {
            ivGift.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            ivGift.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // The retry count travels with the task, which decides after a timeout or parse error
        // whether to call this method again with a higher count.
        ThreadPool.execute(new SvgaLoadTask(this, msg, retryCount, ivGift, callback));
    }

    /**
     * Video动画
     *
     * @param onErrorRetry 遇到错误是否需要重试一次
     */
    final void showBigGiftVideoAnim(final LiveEffectMsg msg, final GiftEffectCallback callback, boolean onErrorRetry) {
        if (vMode == null || !vMode.isActive()) {
            return;
        }
        if (vEffectVideo == null) {
            vEffectVideo = ((ViewStub) vMode.findViewById(R.id.v_big_gift_effect_video)).inflate();
            vEffectVideo.setVisibility(View.GONE);
        }

        final LiveGiftVideoView video = vEffectVideo.findViewById(R.id.v_gift_video);
        // The container shows at once, but the user row stays hidden until the video reports it
        // has started.
        vEffectVideo.setVisibility(View.VISIBLE);
        final View userView = vEffectVideo.findViewById(R.id.v_user);
        userView.setVisibility(View.GONE);

        // One log buffer is shared by the success and error listeners and the loader thread, so a
        // whole attempt is flushed together.
        final LogBuffer log = new LogBuffer();

        video.setOnVideoSuccessListener(new LiveGiftVideoView.OnVideoSuccessListener() {
            @Override
            public void onVideoStarted() {
                userView.setVisibility(View.VISIBLE);
                log.logDebug("showBigGiftVideoAnim", "onVideoStarted");
            }

            @Override
            public void onVideoEnded() {
                vEffectVideo.setVisibility(View.GONE);//播放完成 隐藏
                checkBigEffectFinish(msg, callback);
                log.logDebug("showBigGiftVideoAnim", "onVideoEnded");
                log.flush("showBigGiftVideoAnim");
            }
        });

        // The retry scheduled by this listener calls back with false, so a chain that starts with
        // retrying on gets at most two attempts.
        video.setOnErrorListener(new VideoErrorListener(this, onErrorRetry, msg, callback, log));
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    log.logDebug("showBigGiftVideoAnim", "load head");
                    // Avatars are downloaded and cropped to circles on the worker thread. Any
                    // failure here only skips filling the user row, and the video still loads.
                    Bitmap head = ImageLoader.loadBitmap(msg.head);
                    if (head != null) {
                        head = ImageLoader.toCircle(head);
                    }
                    Bitmap desHead = ImageLoader.loadBitmap(msg.desHead);
                    if (desHead != null) {
                        desHead = ImageLoader.toCircle(desHead);
                    }
                    // needWrap is true, so the spacer widths are set from the measured name and
                    // gift text. Views are filled on the UI thread.
                    final Bitmap headBitmap = head, desHeadBitmap = desHead;
                    post(() -> setUserInfo(vEffectVideo.findViewById(R.id.v_user), msg, headBitmap, desHeadBitmap, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                log.logDebug("showBigGiftVideoAnim", "load url " + msg.svgaUrl);
                // The video URL is mapped through the cache proxy; the cached check only decides
                // which message is logged.
                String proxyUrl = VideoCacheManager.getInstance().getProxy().getProxyUrl(msg.svgaUrl);
                boolean hasCache = VideoCacheManager.getInstance().getProxy().isCached(msg.svgaUrl);
                if (hasCache) {
                    log.logDebug("showBigGiftVideoAnim", "已缓存");
                } else {
                    log.logDebug("showBigGiftVideoAnim", "未缓存");
                }
                log.logDebug("showBigGiftVideoAnim", "load proxyUrl " + proxyUrl);

                try {
                    // An http result is streamed by URL; anything else is parsed as a Uri and
                    // opened with the mode view's activity as context.
                    if (proxyUrl.startsWith("http")) {
                        video.setVideoByUrl(proxyUrl);
                    } else {
                        Uri videoUri = Uri.parse(proxyUrl);
                        video.setVideoByUri(vMode.activity, videoUri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failure to start is reported from the UI thread after the container is
                    // hidden.
                    post(() -> {
                        vEffectVideo.setVisibility(View.GONE);
                        callback.onFinished(false);
                    });
                    log.append("Exception " + e.toString());
                    log.flush("showBigGiftVideoAnim");
                }
            }
        });
    }

    /**
     * 清除所有引用
     */
    public void clean() {
        // Only the activity reference is cleared; the mode view and the effect views stay
        // referenced.
        mActivity = null;
    }

    /**
     * 展示大效果动画
     */
    public void showBigEffect(LiveEffectMsg msg, GiftEffectCallback callback) {
        // svgaUrl takes priority over screenIcon, which takes priority over giftId. A URL ending
        // in .mp4 goes to the video player with one retry allowed, and any other non-empty URL
        // goes to the SVGA loader starting at retry 0. With neither a URL nor an icon, only gift
        // 31 has a built-in effect and every other id reports failure.
        if (!TextUtils.isEmpty(msg.svgaUrl)) {
            if (msg.svgaUrl.endsWith(".mp4")) {
                showBigGiftVideoAnim(msg, callback, true);
            } else {
                showBigGiftSvgaAnim(msg, callback, 0);
            }
            return;
        }

        if (!TextUtils.isEmpty(msg.screenIcon)) {
            showBigGiftScreenAnim(msg, callback);
            return;
        }

        switch (msg.giftId) {
            case 31:
                showBigGift31(msg, callback);
                break;

            default:
                callback.onFinished(false);
                break;
        }
    }
}
