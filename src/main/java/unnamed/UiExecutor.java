/*
 * Returns the app-specific external files directory, or the internal files directory when
 * getExternalFilesDir gives null because external storage is unavailable.
 */
package unnamed;

import com.qk.lib.common.BaseApplication;

import java.io.File;

/**
 * 应用文件根目录：外部存储的应用目录，没有时用内部 files 目录
 */
public class UiExecutor {
    public static File getRootDir() {
        File dir = BaseApplication.context.getExternalFilesDir(null);
        if (dir == null) {
            dir = BaseApplication.context.getFilesDir();
        }
        return dir;
    }
}
