// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android; served only by
// JitPack, not by the registry): what an SVGAImageView tells of its animation.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
