/*
 * Decodes an svga file from the app's assets in the background. Once decoding completes, it sets
 * the result on the given view and starts the animation.
 */
package unnamed;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 播放 assets 里的 svga 动画（直播间调试按钮用 testFiles 轮流播放）
 */
public class SvgaPlayer {
    public static String[] testFiles = {"live_workshop_forging.svga", "live_workshop_green_commit.svga",
            "live_workshop_blue_commit.svga", "live_workshop_purple_commit.svga"};

    /**
     * loops 小于 0 时用 view 自己的设置；fitCenter 为 true 时缩放到完整显示
     */
    public static void play(final SVGAImageView view, String assetName, boolean fitCenter, final int loops) {
        // A null view returns at once, before any parsing.
        if (view == null) {
            return;
        }
        // The scale type is set before decoding starts, so it is in place when the drawable
        // arrives; with fitCenter false the view keeps its current scale type.
        if (fitCenter) {
            view.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        }
        new SVGAParser(view.getContext()).decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // Zero is passed through to the view; only a negative loops leaves the view's own
                // setting untouched.
                if (loops >= 0) {
                    view.setLoops(loops);
                }
                view.setImageDrawable(new SVGADrawable(videoItem));
                view.startAnimation();
            }

            @Override
            public void onError() {
                // Decode failures are only logged, and the view keeps whatever it showed before.
                Logger2.debug("SvgaPlayer", "decode error");
            }
        });
    }
}
