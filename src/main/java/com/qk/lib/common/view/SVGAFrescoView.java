/*
 * Shows one image address in one of two children created on first use. An .svga address is decoded
 * by SVGAParser and looped in an SVGAImageView; any other address goes to a Fresco
 * SimpleDraweeView. load decides which child is visible and stops or detaches the other one. The
 * url field lets asynchronous SVGA results check that they are still wanted.
 */
package com.qk.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 头像框、头像装饰等图片：地址是 .svga 时用 SVGA 播放器循环播放，否则用 Fresco 显示
 * （动图自动播放）。两个子 View 在第一次用到时才创建。
 */
public class SVGAFrescoView extends FrameLayout {
    public SimpleDraweeView draweeView;
    public SVGAImageView svgaView;
    /**
     * 当前要显示的地址；SVGA 解析完成时地址已变的结果丢弃
     */
    public String url;

    public SVGAFrescoView(Context context) {
        super(context);
    }

    public SVGAFrescoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAFrescoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignores any query string and letter case: "a/b.SVGA?v=2" counts, "a/b.png" does not.
     */
    public static boolean isSvga(String url) {
        int end = url.indexOf('?');
        String path = end >= 0 ? url.substring(0, end) : url;
        return path.toLowerCase().endsWith(".svga");
    }

    public void load(String url, ImageView.ScaleType scaleType) {
        this.url = url;
        if (isSvga(url)) {
            if (draweeView != null) {
                // Detaching the controller clears the Fresco image before the SVGA child takes
                // over.
                draweeView.setController(null);
                draweeView.setVisibility(View.GONE);
            }
            // Each child is created once and kept; later loads only toggle visibility.
            if (svgaView == null) {
                svgaView = new SVGAImageView(getContext());
                addView(svgaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            svgaView.setVisibility(View.VISIBLE);
            svgaView.setScaleType(scaleType);
            // Captured for the callback. If load or clear changes url before decoding finishes,
            // the result is ignored, so an older file never replaces a newer one.
            final String target = url;
            try {
                new SVGAParser(getContext()).decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        if (!target.equals(SVGAFrescoView.this.url)) {
                            return;
                        }
                        svgaView.stopAnimation(true);
                        svgaView.setImageDrawable(new SVGADrawable(videoItem));
                        svgaView.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            if (svgaView != null) {
                // Stopping as well as hiding ends SVGA playback while the Fresco child is shown.
                svgaView.stopAnimation(true);
                svgaView.setVisibility(View.GONE);
            }
            if (draweeView == null) {
                draweeView = new SimpleDraweeView(getContext());
                addView(draweeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            draweeView.setVisibility(View.VISIBLE);
            draweeView.getHierarchy().setActualImageScaleType(toFrescoScaleType(scaleType));
            // setOldController hands Fresco the previous controller so it can reuse it instead of
            // starting fresh.
            draweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setAutoPlayAnimations(true)
                    .setOldController(draweeView.getController())
                    .build());
        }
    }

    /**
     * 停止播放并清掉图片
     */
    public void clear() {
        // Clearing url makes any pending SVGA decode drop its result, since a non-null captured
        // address never equals null.
        url = null;
        if (svgaView != null) {
            svgaView.stopAnimation(true);
        }
        if (draweeView != null) {
            draweeView.setController(null);
        }
    }

    /**
     * Maps ImageView scale types to their Fresco equivalents; FIT_CENTER, MATRIX and any other
     * value fall back to FIT_CENTER.
     */
    public static ScalingUtils.ScaleType toFrescoScaleType(ImageView.ScaleType scaleType) {
        switch (scaleType) {
            case CENTER:
                return ScalingUtils.ScaleType.CENTER;
            case CENTER_CROP:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case CENTER_INSIDE:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case FIT_START:
                return ScalingUtils.ScaleType.FIT_START;
            case FIT_END:
                return ScalingUtils.ScaleType.FIT_END;
            case FIT_XY:
                return ScalingUtils.ScaleType.FIT_XY;
            default:
                return ScalingUtils.ScaleType.FIT_CENTER;
        }
    }
}
