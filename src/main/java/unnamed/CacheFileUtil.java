/*
 * Maps an animation url to a file in the cache's svga directory, named after url.hashCode(), and
 * opens it only when it is already there; openStream returns null for an empty url, an absent or
 * zero-length file, or any error.
 */
package unnamed;

import android.text.TextUtils;

import com.qk.lib.common.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 下载过的动画文件：缓存目录 svga 下以地址的 hash 命名
 */
public class CacheFileUtil {

    public static File getFile(String url) {
        File dir = new File(BaseApplication.context.getCacheDir(), "svga");
        return new File(dir, String.valueOf(url.hashCode()));
    }

    /**
     * 已缓存时打开文件，否则 null
     */
    public static InputStream openStream(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            File file = getFile(url);
            if (file.isFile() && file.length() > 0) {
                // The caller owns the returned stream and must close it.
                return new FileInputStream(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
