/*
 * Checks whether a local accompaniment file exists on disk.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * 伴奏文件
 */
public class MusicFileUtil {
    /**
     * 本地路径（或 file:// 地址）指向的文件是否存在；网络地址为 false
     */
    public static boolean exists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.startsWith("file://")) {
            path = path.substring(7);
        }
        return new File(path).isFile();
    }
}
