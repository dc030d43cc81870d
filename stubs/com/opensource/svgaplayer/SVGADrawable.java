// Stand-in for the SVGA player (com.opensource.svgaplayer, SVGAPlayer-Android; JitPack only): draws
// one frame of an SVGAVideoEntity (sprite images, shapes, clip paths, dynamic images and texts),
// fitted into its bounds by the ImageView scale type. Nothing is drawn while it is cleared.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.ImageView;

import com.opensource.svgaplayer.entities.SVGARect;
import com.opensource.svgaplayer.entities.SVGAVideoShapeEntity;
import com.opensource.svgaplayer.entities.SVGAVideoSpriteEntity;
import com.opensource.svgaplayer.entities.SVGAVideoSpriteFrameEntity;

public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private int currentFrame;
    private boolean cleared = true;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.MATRIX;
    private int alpha = 255;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private ColorFilter colorFilter;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem != null ? dynamicItem : new SVGADynamicEntity();
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public SVGADynamicEntity getDynamicItem() {
        return dynamicItem;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int frame) {
        if (currentFrame != frame) {
            currentFrame = frame;
            invalidateSelf();
        }
    }

    public boolean getCleared() {
        return cleared;
    }

    public void setCleared(boolean cleared) {
        if (this.cleared != cleared) {
            this.cleared = cleared;
            invalidateSelf();
        }
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared) {
            return;
        }
        SVGARect box = videoItem.getVideoSize();
        Rect bounds = getBounds();
        if (box.width <= 0 || box.height <= 0 || bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        Matrix scale = scaleMatrix(bounds, (float) box.width, (float) box.height);
        for (SVGAVideoSpriteEntity sprite : videoItem.getSpriteList()) {
            if (currentFrame < 0 || currentFrame >= sprite.frames.size()) {
                continue;
            }
            SVGAVideoSpriteFrameEntity frame = sprite.frames.get(currentFrame);
            String key = sprite.imageKey;
            if (frame.alpha <= 0 || (key != null && Boolean.TRUE.equals(dynamicItem.dynamicHidden.get(key)))) {
                continue;
            }
            int frameAlpha = (int) (frame.alpha * alpha);
            canvas.save();
            Matrix matrix = new Matrix(scale);
            matrix.preConcat(frame.transform);
            canvas.concat(matrix);
            if (frame.maskPath != null) {
                canvas.clipPath(frame.maskPath.getPath());
            }
            drawImage(canvas, key, frame, frameAlpha);
            drawShapes(canvas, frame, frameAlpha);
            drawText(canvas, key, frame, frameAlpha);
            canvas.restore();
        }
    }

    private void drawImage(Canvas canvas, String key, SVGAVideoSpriteFrameEntity frame, int frameAlpha) {
        if (key == null) {
            return;
        }
        Bitmap bitmap = dynamicItem.dynamicImage.get(key);
        if (bitmap == null) {
            bitmap = videoItem.getImageMap().get(key);
        }
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        SVGARect layout = frame.layout;
        resetPaint();
        paint.setFilterBitmap(true);
        paint.setAlpha(frameAlpha);
        RectF dst = new RectF((float) layout.x, (float) layout.y, (float) (layout.x + layout.width), (float) (layout.y + layout.height));
        canvas.drawBitmap(bitmap, null, dst, paint);
    }

    private void drawShapes(Canvas canvas, SVGAVideoSpriteFrameEntity frame, int frameAlpha) {
        for (SVGAVideoShapeEntity shape : frame.shapes) {
            if (shape.isKeep() || shape.styles == null) {
                continue;
            }
            Path path = new Path(shape.getShapePath());
            if (shape.transform != null) {
                path.transform(shape.transform);
            }
            SVGAVideoShapeEntity.Styles styles = shape.styles;
            if (Color.alpha(styles.fill) > 0) {
                resetPaint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(styles.fill);
                paint.setAlpha(Color.alpha(styles.fill) * frameAlpha / 255);
                canvas.drawPath(path, paint);
            }
            if (styles.strokeWidth > 0 && Color.alpha(styles.stroke) > 0) {
                resetPaint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(styles.stroke);
                paint.setAlpha(Color.alpha(styles.stroke) * frameAlpha / 255);
                paint.setStrokeWidth(styles.strokeWidth);
                paint.setStrokeCap("round".equals(styles.lineCap) ? Paint.Cap.ROUND : "square".equals(styles.lineCap) ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
                paint.setStrokeJoin("round".equals(styles.lineJoin) ? Paint.Join.ROUND : "bevel".equals(styles.lineJoin) ? Paint.Join.BEVEL : Paint.Join.MITER);
                if (styles.miterLimit > 0) {
                    paint.setStrokeMiter(styles.miterLimit);
                }
                if (styles.lineDash.length >= 2 && (styles.lineDash[0] > 0 || styles.lineDash[1] > 0)) {
                    float on = Math.max(styles.lineDash[0], 1f);
                    float off = Math.max(styles.lineDash[1], 0.1f);
                    float phase = styles.lineDash.length > 2 ? styles.lineDash[2] : 0;
                    paint.setPathEffect(new DashPathEffect(new float[]{on, off}, phase));
                }
                canvas.drawPath(path, paint);
            }
        }
    }

    private void drawText(Canvas canvas, String key, SVGAVideoSpriteFrameEntity frame, int frameAlpha) {
        if (key == null) {
            return;
        }
        String text = dynamicItem.dynamicText.get(key);
        TextPaint textPaint = dynamicItem.dynamicTextPaint.get(key);
        if (text == null || textPaint == null) {
            return;
        }
        SVGARect layout = frame.layout;
        TextPaint drawPaint = new TextPaint(textPaint);
        drawPaint.setAlpha(frameAlpha * textPaint.getAlpha() / 255);
        drawPaint.setColorFilter(colorFilter);
        float width = drawPaint.measureText(text);
        Paint.FontMetrics metrics = drawPaint.getFontMetrics();
        float x = (float) (layout.x + (layout.width - width) / 2);
        float y = (float) (layout.y + layout.height / 2 - (metrics.ascent + metrics.descent) / 2);
        canvas.drawText(text, x, y, drawPaint);
    }

    private void resetPaint() {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColorFilter(colorFilter);
    }

    private Matrix scaleMatrix(Rect bounds, float videoWidth, float videoHeight) {
        float width = bounds.width();
        float height = bounds.height();
        float sx = width / videoWidth;
        float sy = height / videoHeight;
        float tx = 0;
        float ty = 0;
        switch (scaleType) {
            case CENTER:
                sx = sy = 1;
                tx = (width - videoWidth) / 2;
                ty = (height - videoHeight) / 2;
                break;
            case CENTER_CROP: {
                float s = Math.max(sx, sy);
                sx = sy = s;
                tx = (width - videoWidth * s) / 2;
                ty = (height - videoHeight * s) / 2;
                break;
            }
            case CENTER_INSIDE: {
                float s = Math.min(1, Math.min(sx, sy));
                sx = sy = s;
                tx = (width - videoWidth * s) / 2;
                ty = (height - videoHeight * s) / 2;
                break;
            }
            case FIT_CENTER: {
                float s = Math.min(sx, sy);
                sx = sy = s;
                tx = (width - videoWidth * s) / 2;
                ty = (height - videoHeight * s) / 2;
                break;
            }
            case FIT_START: {
                float s = Math.min(sx, sy);
                sx = sy = s;
                break;
            }
            case FIT_END: {
                float s = Math.min(sx, sy);
                sx = sy = s;
                tx = width - videoWidth * s;
                ty = height - videoHeight * s;
                break;
            }
            default:
                // FIT_XY and MATRIX stretch the view box over the bounds.
                break;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy);
        matrix.postTranslate(bounds.left + tx, bounds.top + ty);
        return matrix;
    }

    /**
     * In this stub the alpha stored here scales each sprite's frame alpha in draw. The library's
     * SVGADrawable.setAlpha has an empty body, so setting a drawable alpha there changes nothing
     * that is drawn.
     */
    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    /**
     * In this stub the filter is applied to every paint used for images, shapes and text. The
     * library's setColorFilter has an empty body and ignores the filter.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    /**
     * This stub reports TRANSLUCENT, while the library's getOpacity returns
     * PixelFormat.TRANSPARENT.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
