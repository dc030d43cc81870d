/*
 * Null-tolerant existence check: a null file counts as not existing.
 */
package unnamed;

import java.io.File;

/**
 * 文件判断
 */
public class FileUtils {
    public static boolean exists(File file) {
        return file != null && file.exists();
    }
}
