/*
 * Draws a view into an ARGB bitmap and registers that bitmap on a new SVGADynamicEntity under key,
 * so the animation shows the view's picture in that slot.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.opensource.svgaplayer.SVGADynamicEntity;

/**
 * 把一个 View 画成图片，作为 svga 动画里 key 位置的动态图片
 */
public class SvgaViewKeys {
    public static SVGADynamicEntity of(View view, String key) {
        SVGADynamicEntity entity = new SVGADynamicEntity();
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out reports a size of 0. It is then measured without
        // constraints and laid out at its natural size, which also changes the view's own layout.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        // If the size is still 0, for example for an empty view, the entity is returned with no
        // image for key.
        if (width > 0 && height > 0) {
            // ARGB_8888 takes 4 bytes per pixel, so a 200x60 view needs 48,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            entity.setDynamicImage(bitmap, key);
        }
        return entity;
    }
}
