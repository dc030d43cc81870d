/*
 * Takes the result of SVGA parsing: on success it wraps the decoded entity in a drawable on the
 * given view and starts playing it, and parse errors do nothing.
 */
package com.qk.flag.module.home.voice

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

internal class SvgaLoadCallback(private val svgaImage: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onError() {
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        svgaImage.setImageDrawable(SVGADrawable(videoItem))
        svgaImage.startAnimation()
    }
}
