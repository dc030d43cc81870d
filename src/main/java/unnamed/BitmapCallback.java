/*
 * Callback with one method that receives the result of an image load.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 图片加载结果，失败时为 null
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
