/*
 * Describes one falling icon, assembled through Builder. Builder starts from the bitmap's own size
 * with scale and ratio at 1, and its setters return the builder so calls can be chained. build
 * copies every field into a new ScreenEffect. Only bitmap and direction are final; size, scale and
 * ratio stay public and can change after building.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 全屏飘落效果的一种图标：图片、方向（0 向下，1 向上）、显示尺寸、缩放和按屏宽的比例
 */
public class ScreenEffect {
    public final Bitmap bitmap;
    public final int direction;
    public int width;
    public int height;
    /**
     * sizeFixed and scaleRandom are only carried here; this class does not read them.
     */
    public boolean sizeFixed;
    public float scale = 1f;
    public boolean scaleRandom;
    public float ratio = 1f;
    public boolean ratioApplied;

    ScreenEffect(Builder builder) {
        bitmap = builder.bitmap;
        direction = builder.direction;
        width = builder.width;
        height = builder.height;
        sizeFixed = builder.sizeFixed;
        scale = builder.scale;
        scaleRandom = builder.scaleRandom;
        ratio = builder.ratio;
        ratioApplied = builder.ratioApplied;
    }

    /**
     * 应用比例后的宽
     */
    public int getWidth() {
        // The ratio applies only when ratioApplied is set. For example, width 120 with ratio 0.5
        // applied gives 60, and gives 120 otherwise. The cast truncates toward zero.
        return (int) (width * (ratioApplied ? ratio : 1f));
    }

    public int getHeight() {
        return (int) (height * (ratioApplied ? ratio : 1f));
    }

    public static class Builder {
        final Bitmap bitmap;
        final int direction;
        int width;
        int height;
        boolean sizeFixed;
        float scale = 1f;
        boolean scaleRandom;
        float ratio = 1f;
        boolean ratioApplied;

        public Builder(Bitmap bitmap, int direction) {
            this.bitmap = bitmap;
            this.direction = direction;
            // Defaults to the bitmap's pixel size. A null bitmap throws here.
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }

        public Builder setSize(int width, int height, boolean fixed) {
            this.width = width;
            this.height = height;
            this.sizeFixed = fixed;
            return this;
        }

        public Builder setScale(float scale, boolean random) {
            this.scale = scale;
            this.scaleRandom = random;
            return this;
        }

        public Builder setRatio(float ratio, boolean apply) {
            this.ratio = ratio;
            this.ratioApplied = apply;
            return this;
        }

        public ScreenEffect build() {
            return new ScreenEffect(this);
        }
    }
}
