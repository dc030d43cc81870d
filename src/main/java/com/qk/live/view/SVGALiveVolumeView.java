/*
 * Shows or hides a speaking ripple around a head image. startAnim makes it visible and grows it to
 * 1.1× over 300 ms, and stopAnim resets the scale and hides it. The animating flag stops repeated
 * startAnim calls from restarting the grow.
 */
package com.qk.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.DensityUtil;

/**
 * 麦上说话的波纹：说话时显示（startAnim），静音时隐藏（stopAnim）；setSize 为头像和波纹的大小（dp）
 */
public class SVGALiveVolumeView extends FrameLayout {
    public int headSize;
    public int waveSize;
    public boolean animating;

    public SVGALiveVolumeView(Context context) {
        super(context);
    }

    public SVGALiveVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int headDp, int waveDp) {
        headSize = headDp;
        waveSize = waveDp;
        // Only the wave size is applied, as a square in pixels, and headSize is just stored. If
        // the view has no layout params yet, both sizes are stored but nothing is resized.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = DensityUtil.dp2px(waveDp);
            params.height = DensityUtil.dp2px(waveDp);
            setLayoutParams(params);
        }
    }

    public void startAnim() {
        if (!animating) {
            animating = true;
            setVisibility(View.VISIBLE);
            animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
        }
    }

    public void stopAnim() {
        if (animating) {
            animating = false;
            animate().cancel();
            setScaleX(1f);
            setScaleY(1f);
        }
        setVisibility(View.INVISIBLE);
    }
}
