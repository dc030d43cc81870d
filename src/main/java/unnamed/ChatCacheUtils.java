/*
 * Caches voice files in the cache's voice directory under caller-chosen keys, and plays one local
 * file at a time through a single MediaPlayer. download returns the cached file, or fetches the
 * url into a temporary file and renames it into place. play, stop and finish share player,
 * callback and playingPath under the object's lock. finish reads the callback before stop clears
 * it, so the current playback's listener hears its end at most once. A playback replaced by play
 * or ended by stop is never reported.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.qk.lib.common.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 语音缓存与播放：语音文件按 key 存在缓存目录 voice 下（聊天语音的 key 形如 chat_uid_cmId），
 * 没有缓存时先下载再播放；同一时间只播放一个文件，播完或出错回调 PlayCallback。
 */
public class ChatCacheUtils implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public MediaPlayer player;
    public PlayCallback callback;
    public String playingPath;

    public interface PlayCallback {
        void onPlayFinished(boolean success, String path);
    }

    public static File getCacheDir() {
        File dir = new File(BaseApplication.context.getCacheDir(), "voice");
        // The directory is created on lookup, so callers need not create it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 已缓存的文件，没有时返回 null
     */
    public File getCachedFile(String key) {
        File file = new File(getCacheDir(), key);
        // A zero-length file counts as not cached.
        return file.exists() && file.length() > 0 ? file : null;
    }

    /**
     * 有缓存时直接返回，否则下载到 key 对应的文件，失败返回 null；在后台线程调用
     */
    public File download(String url, String key) {
        File cached = getCachedFile(key);
        if (cached != null) {
            return cached;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(getCacheDir(), key);
        // The body is written to key.tmp and renamed only after it has been read in full, so a
        // partial download never matches getCachedFile.
        File temp = new File(getCacheDir(), key + ".tmp");
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(temp);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.close();
            } finally {
                // The response is closed on every path, including the early null return.
                response.close();
            }
            if (temp.renameTo(file)) {
                return file;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a failed rename or any exception; the temporary file is removed.
        temp.delete();
        return null;
    }

    /**
     * 播放本地文件；正在播放的先停止（不回调）
     */
    public synchronized void play(String path, PlayCallback callback) {
        // stop() clears callback first, so the previous playback's listener is not told it ended.
        stop();
        this.callback = callback;
        this.playingPath = path;
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setDataSource(path);
            // prepare() blocks until the player is ready. Any setup failure reports false to the
            // new callback through finish.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            finish(false);
        }
    }

    public synchronized void stop() {
        callback = null;
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
    }

    public synchronized int getCurrentPosition() {
        try {
            return player == null ? 0 : player.getCurrentPosition();
        } catch (Exception e) {
            return 0;
        }
    }

    public synchronized void finish(boolean success) {
        // The callback and path are copied first because stop() sets callback to null.
        PlayCallback cb = callback;
        String path = playingPath;
        stop();
        if (cb != null) {
            cb.onPlayFinished(success, path);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish(true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        finish(false);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and report success.
        return true;
    }

    /**
     * 删除一条语音的缓存
     */
    public static void deleteCache(String key) {
        new File(getCacheDir(), key).delete();
    }

    /**
     * 删除 key 以 prefix 开头的所有缓存
     */
    public static void clear(String prefix) {
        // Example: prefix chat_42_ deletes every voice file cached for conversation 42. listFiles
        // returns null if the directory cannot be read.
        File[] files = getCacheDir().listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.getName().startsWith(prefix)) {
                file.delete();
            }
        }
    }
}
