/*
 * Creates a uniquely named jpg file for a camera capture. It prefers the app's external pictures
 * directory and falls back to internal storage when that directory is unavailable.
 */
package unnamed;

import android.os.Environment;

import com.qk.lib.common.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照用的图片文件
 */
public class ImageFiles {

    /**
     * 在应用的图片目录下新建一个以时间命名的 jpg 文件
     */
    public static File createImageFile() throws IOException {
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "_";
        File dir = BaseApplication.b.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = BaseApplication.b.getFilesDir();
        }
        // createTempFile inserts random digits between the prefix and the suffix, so two calls
        // within the same second still get distinct files.
        return File.createTempFile(name, ".jpg", dir);
    }
}
