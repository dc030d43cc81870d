/*
 * Loads images into views and manages Bitmaps. A SimpleDraweeView is loaded through Fresco, with
 * any rounding or blur set on its hierarchy before the load. A plain ImageView is filled by a
 * ThreadPool download that is posted back to the view. The Bitmap cache checks an LRU memory
 * cache, then a file under cacheDir/bitmap, then the network, and writes a downloaded image back
 * to both caches. The private writeBitmap does all JPEG writing and reports failure as false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.qk.lib.common.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片加载（Fresco）与 Bitmap 工具
 * <p>
 * SimpleDraweeView 由 Fresco 加载；普通 ImageView 在后台下载后再设置。
 * Bitmap 缓存：内存 + 缓存目录下的文件，按 key（地址）存取。ImageLoader2 是它的别名。
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";

    /**
     * Capacity is in bytes, one sixteenth of the maximum heap (e.g. 16 MB on a 256 MB heap).
     * sizeOf charges each entry its byte count, so eviction tracks memory rather than the number
     * of entries.
     */
    private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 16)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * 切换账号时清空内存中的图片
     */
    public static void clearMemoryCache() {
        memoryCache.evictAll();
    }

    public static void loadImage(final ImageView view, final String url) {
        if (view == null) {
            return;
        }
        // Drawee views return here for any URL, so the empty check below applies only to plain
        // ImageViews.
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(url);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(url);
                // The result is posted to the view so the bitmap is set on the UI thread; a failed
                // download sets null, which clears the view.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /**
     * 头像：圆形
     */
    public static void loadAvatar(ImageView view, String url) {
        if (view instanceof SimpleDraweeView) {
            SimpleDraweeView draweeView = (SimpleDraweeView) view;
            // Circle rounding is set on the hierarchy before loading, so it stays on the view for
            // later loads as well.
            draweeView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        }
        loadImage(view, url);
    }

    /**
     * gender 暂无对应的默认头像，与两参数相同
     */
    public static void loadAvatar(ImageView view, String url, int gender) {
        loadAvatar(view, url);
    }

    /**
     * 圆角，type 1 只圆上面两个角
     */
    public static void loadRounded(ImageView view, String url, int radius, int type) {
        if (view instanceof SimpleDraweeView) {
            // Radii are in pixels. Type 1 gives the top-left and top-right corners the radius and
            // leaves both bottom corners square.
            RoundingParams params = type == 1 ? RoundingParams.fromCornersRadii(radius, radius, 0, 0)
                    : RoundingParams.fromCornersRadius(radius);
            ((SimpleDraweeView) view).getHierarchy().setRoundingParams(params);
        }
        loadImage(view, url);
    }

    /**
     * 模糊（iterations 次、半径 blurRadius）加圆角
     */
    public static void loadBlur(ImageView view, String url, int iterations, int blurRadius, int radius) {
        // Plain ImageViews and empty URLs fall back to a normal load without blur.
        if (!(view instanceof SimpleDraweeView) || TextUtils.isEmpty(url)) {
            loadImage(view, url);
            return;
        }
        SimpleDraweeView draweeView = (SimpleDraweeView) view;
        draweeView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(new BlurPostProcessor(blurRadius, view.getContext(), iterations))
                .build();
        // Passing the old controller lets Fresco reuse it for the new blurred request.
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build());
    }

    public static void loadResource(ImageView view, int resId) {
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setActualImageResource(resId);
        } else {
            view.setImageResource(resId);
        }
    }

    public static void setPlaceholder(SimpleDraweeView view, int resId) {
        view.getHierarchy().setPlaceholderImage(resId);
    }

    /**
     * 设置帧动画并播放
     */
    public static void playAnimation(ImageView view, int resId) {
        // Only drawables that implement Animatable, such as an AnimationDrawable resource, are
        // started; other drawables are just shown.
        view.setImageResource(resId);
        Drawable drawable = view.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public static void stopAnimation(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    /**
     * 停止动画并清空图片
     */
    public static void clear(ImageView view) {
        stopAnimation(view);
        view.setImageDrawable(null);
    }

    /**
     * 查看大图：打开 index 对应的图片
     */
    public static void preview(Context context, int index, String[] urls) {
        // A null array or an out-of-range index does nothing; otherwise only the chosen URL is
        // opened through WebPageLauncher.
        if (urls == null || index < 0 || index >= urls.length) {
            return;
        }
        WebPageLauncher.getInstance().openUrl(context, urls[index]);
    }

    public static void previewWithTransition(Context context, int index, String[] urls, View view) {
        preview(context, index, urls);
    }

    public static void previewWithTransition(Context context, int index, String[] urls, View[] views) {
        preview(context, index, urls);
    }

    /**
     * 在当前线程下载图片，失败返回 null
     */
    public static Bitmap loadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The network fetch runs on the caller's thread, so calling this from the main thread
        // blocks the UI.
        return OkHttpUtil.fetchBitmap(url);
    }

    /**
     * 后台下载，结果在主线程回调（失败为 null）
     */
    public static void loadBitmap(final Activity activity, final String url, final BitmapCallback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(url);
                // The callback always runs on the activity's UI thread, even when the download
                // failed and the bitmap is null.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapLoaded(bitmap);
                    }
                });
            }
        });
    }

    /**
     * 先取缓存（内存、文件），没有时 onlyCache 为 false 则下载并缓存；在后台线程调用
     */
    public static Bitmap loadBitmap(Context context, String key, boolean onlyCache) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Memory is checked first. A file hit or a fresh download is then put into memory, so the
        // next call returns from memory.
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        File file = cacheFile(context, key);
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getPath());
        }
        // When onlyCache is true, the method stops here with whatever the caches held, which may
        // be null.
        if (bitmap == null && !onlyCache) {
            bitmap = loadBitmap(key);
            if (bitmap != null) {
                // toFile true stores the download at JPEG quality 100 in the bitmap cache
                // directory.
                saveBitmap(context, key, true, bitmap);
            }
        }
        if (bitmap != null) {
            memoryCache.put(key, bitmap);
        }
        return bitmap;
    }

    /**
     * 放入缓存，toFile 为 true 时也写入文件
     */
    public static void saveBitmap(Context context, String key, boolean toFile, Bitmap bitmap) {
        if (TextUtils.isEmpty(key) || bitmap == null) {
            return;
        }
        memoryCache.put(key, bitmap);
        if (toFile) {
            writeBitmap(cacheFile(context, key), bitmap, 100);
        }
    }

    /**
     * 让 Fresco 重新加载该地址
     */
    public static void refreshCache(Context context, String url) {
        if (!TextUtils.isEmpty(url) && Fresco.hasBeenInitialized()) {
            // Skipped when Fresco has not been initialized. Only Fresco's caches are affected, not
            // memoryCache or the bitmap files.
            Fresco.getImagePipeline().evictFromCache(Uri.parse(url));
        }
    }

    /**
     * 保存为缓存目录下的 name.jpg，失败返回 null
     */
    public static File saveBitmap(String name, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Characters other than letters, digits, underscore, dot and dash become underscores, so
        // "a/b c" saves as a_b_c.jpg; an existing file with that name is overwritten.
        File file = new File(BaseApplication.context.getCacheDir(), name.replaceAll("[^A-Za-z0-9_.-]", "_") + ".jpg");
        return writeBitmap(file, bitmap, 100) ? file : null;
    }

    /**
     * 按 quality 重新压缩 jpg 文件
     */
    public static boolean compressToSize(File file, int quality) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Decodes the whole file and writes it back over itself at the new quality; a file that
        // cannot be decoded returns false and is left untouched.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        return bitmap != null && writeBitmap(file, bitmap, quality);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        if (bitmap == null) {
            return null;
        }
        // Width and height are truncated to ints, so 350.9 becomes 350; the filter flag smooths
        // the scaled result.
        return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
    }

    /**
     * 裁成圆形
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the bitmap from its top-left corner, so a non-square image keeps its
        // top-left square rather than its center.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /**
     * 缓存目录下的文件
     */
    public static File createFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    public static void writeStream(File file, InputStream in) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            // Copies in 8 KB chunks and closes both the output and the caller's input stream when
            // done, including when copying throws.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    /**
     * 保存到系统相册
     */
    public static boolean saveToAlbum(Activity activity, Bitmap bitmap) {
        try {
            // insertImage returns the new item's URI as a string, or null on failure, which maps
            // to false.
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    "IMG_" + System.currentTimeMillis(), null);
            return uri != null;
        } catch (Exception e) {
            Logger2.error(TAG, "saveToAlbum " + e);
            return false;
        }
    }

    private static File cacheFile(Context context, String key) {
        File dir = new File(context.getCacheDir(), "bitmap");
        // mkdirs runs on every lookup so the directory exists before any read or write; it does
        // nothing when the directory is already there.
        dir.mkdirs();
        // File names combine the key's hash in hex with its length; for example, "abc" maps to
        // 17862_3.
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    private static boolean writeBitmap(File file, Bitmap bitmap, int quality) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // compress reports whether encoding succeeded. The stream is closed either way,
                // and errors from opening or closing are logged and return false.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Logger2.error(TAG, "writeBitmap " + e);
            return false;
        }
    }
}
