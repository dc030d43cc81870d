/*
 * Downloads a url into the app's download directory through a .tmp file and renames it on success.
 * It tries retry + 1 times and records each state change in DownloadManager. fetch does one
 * attempt and keeps progress fields (total, curSize, speed) on the DownloadInfo while it reads.
 */
package unnamed;

import android.content.Context;

import com.qk.flag.download.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一个地址到应用文件目录的 download/ 下（名字为 name，没有时取地址最后一段）：先写 .tmp，完成后改名。
 * 失败时再试 retry 次；结果记在 DownloadManager
 */
public class Downloader {
    public static final String TAG = "Downloader";

    public static File getDownloadDir(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, and then the
        // internal files directory is used.
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 返回下载好的文件，失败返回 null
     */
    public static File download(Context context, String url, int type, long id, String name, int retry) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (name == null || name.isEmpty()) {
            // The name comes from the last path segment, for example ".../files/a.apk" gives
            // "a.apk". Any query string stays in the name.
            name = url.substring(url.lastIndexOf('/') + 1);
        }
        DownloadInfo info = DownloadManager.add(url, type, id, name);
        File file = new File(getDownloadDir(context), name);
        // The loop runs retry + 1 times, so retry 2 means up to three attempts.
        for (int i = 0; i <= retry; i++) {
            if (fetch(info, file)) {
                DownloadManager.update(info, 2, file.getPath());
                Logger2.d(TAG, "download ok " + file.getPath());
                return file;
            }
        }
        DownloadManager.update(info, -1, "下载失败");
        return null;
    }

    public static boolean fetch(DownloadInfo info, File file) {
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            // Each attempt first marks the record as downloading (state 1).
            DownloadManager.update(info, 1, "");
            connection = (HttpURLConnection) new URL(info.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger2.e(TAG, "download " + info.url + " code " + connection.getResponseCode());
                return false;
            }
            // getContentLength is -1 when the server sends no length, which skips the size check
            // below.
            info.total = connection.getContentLength();
            info.curSize = 0;
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int n;
            long start = System.currentTimeMillis();
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                info.curSize += n;
                long spent = System.currentTimeMillis() - start;
                // Speed is in bytes per second. During the first millisecond it is just the byte
                // count.
                info.speed = spent > 0 ? info.curSize * 1000 / spent : info.curSize;
            }
            out.close();
            in.close();
            // A short read against a known length fails the attempt, and the temp file is removed
            // in finally.
            if (info.total > 0 && info.curSize != info.total) {
                return false;
            }
            // An existing file with the same name is replaced.
            if (file.exists()) {
                file.delete();
            }
            return tmp.renameTo(file);
        } catch (Exception e) {
            Logger2.e(TAG, "download " + info.url + " e:" + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // The temp file remains here only if the attempt failed before or during the rename.
            if (tmp.exists()) {
                tmp.delete();
            }
        }
    }
}
