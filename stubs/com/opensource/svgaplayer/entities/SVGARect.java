// Stand-in for the SVGA player (com.opensource.svgaplayer; JitPack only): a rectangle of the
// movie's coordinate space (the view box, a sprite frame's layout).
package com.opensource.svgaplayer.entities;

public class SVGARect {
    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public SVGARect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
