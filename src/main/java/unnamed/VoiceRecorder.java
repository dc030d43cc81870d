/*
 * Wraps one MediaRecorder at a time. startRecord releases any earlier recorder, creates a
 * timestamped AMR file in the chat cache directory and records into it. stopRecord stops and
 * releases the recorder, cancelRecord also deletes the file, and setKey renames the finished file.
 * The start, stop, cancel and rename methods are synchronized on the instance.
 */
package unnamed;

import android.media.MediaRecorder;

import java.io.File;

/**
 * AMR 录音：录到语音缓存目录下的临时文件 file，最长 maxDuration 毫秒；
 * setKey 把录好的文件改名为语音缓存的 key，这样发送方播放自己的语音不用再下载。
 */
public class VoiceRecorder {

    /**
     * Start of each temporary file name; for example, prefix "chat" at 123456789 ms gives
     * chat_rec_123456789.amr.
     */
    public String prefix;
    public int maxDuration;
    public MediaRecorder recorder;
    /**
     * 最近一次录音的文件，取消后为 null
     */
    public File file;

    public VoiceRecorder(String prefix, int maxDuration) {
        this.prefix = prefix;
        this.maxDuration = maxDuration;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public synchronized boolean startRecord() {
        // Releasing first means a second start without a stop drops the old recorder; the earlier
        // file stays on disk, but file now points to the new one.
        release();
        try {
            file = new File(ChatCacheUtils.getCacheDir(), prefix + "_rec_" + System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The recorder stops by itself after maxDuration ms, and what was recorded up to then
            // stays in the file.
            recorder.setMaxDuration(maxDuration);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            release();
            if (file != null) {
                file.delete();
                file = null;
            }
            return false;
        }
    }

    public synchronized void stopRecord() {
        if (recorder != null) {
            try {
                // stop throws when no valid audio was captured, for example when called right
                // after start. The error is only printed, and release still runs.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        release();
    }

    public synchronized void cancelRecord() {
        // Stopping first ensures nothing is still writing to the file when it is deleted.
        stopRecord();
        if (file != null) {
            file.delete();
            file = null;
        }
    }

    /**
     * 把录好的文件存为语音缓存 key
     */
    public synchronized void setKey(String key) {
        if (file != null) {
            File target = new File(ChatCacheUtils.getCacheDir(), key);
            // A failed rename leaves file on its temporary name.
            if (file.renameTo(target)) {
                file = target;
            }
        }
    }

    /**
     * Does nothing when no recorder exists. A release error is printed, and recorder is cleared
     * either way.
     */
    public final void release() {
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder = null;
        }
    }
}
