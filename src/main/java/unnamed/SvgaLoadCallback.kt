/*
 * Once parsing completes, wraps the parsed video in a drawable on the target view and starts
 * playback, with an SvgaAnimationCallback that reads this object's dialog and type.
 */
package unnamed

import android.view.View
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * svga 加载监听
 */
 class SvgaLoadCallback
    (
        val dialog: LiveWorkshopDialog
        , val type: Int
        , val view: SVGAImageView)
    : SVGAParser.ParseCompletion {
    /**
     * complete
     */
    override fun onComplete(videoItem: SVGAVideoEntity) {
        LiveLog.d(dialog.tag, "playSVGA onComplete")
        // The fireplace is hidden during a type 2 animation, and SvgaAnimationCallback shows it
        // again when that animation ends.
        if (type == 2) dialog.mBinding.ivFireplaceSvga.visibility = View.GONE
        val drawable = SVGADrawable(videoItem)
        view.setImageDrawable(drawable)
        view.callback = SvgaAnimationCallback(this)
        view.startAnimation()
    }

    override fun onError() {
        // A parse failure is only logged, and the view is left unchanged.
        LiveLog.d(dialog.tag, "playSVGA onError")
    }
}
