/*
 * Single entry point to the recording classes: configuration and state go to RecordService, while
 * listeners and discarding go to RecordHelper. init must run before start, because start uses the
 * stored context to find the default folder. start builds a new file path from the current
 * config's folder and format, then hands it to RecordService.
 */
package unnamed;

import android.content.Context;

import com.qk.flag.audio.AudioRecond.recorder.RecordConfig;
import com.qk.flag.audio.AudioRecond.recorder.RecordHelper;
import com.qk.flag.audio.AudioRecond.recorder.RecordService;

import java.io.File;

/**
 * 录音入口：配置、开始、停止、丢弃。文件存到配置的目录（默认应用缓存下的 record/），名字带时间
 */
public class RecordManager {
    public static RecordManager instance;

    public Context context;
    public boolean showLog;

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    public void init(Context context, boolean showLog) {
        this.context = context;
        this.showLog = showLog;
    }

    public RecordConfig getRecordConfig() {
        return RecordService.getCurrentConfig();
    }

    public void setRecordConfig(RecordConfig config) {
        RecordService.changeConfig(config);
    }

    /**
     * Changes the current config in place, whereas setRecordConfig hands RecordService a whole
     * config.
     */
    public void setFormat(RecordConfig.RecordFormat format) {
        RecordService.getCurrentConfig().setFormat(format);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        RecordHelper.getInstance().setRecordResultListener(listener);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        RecordHelper.getInstance().setRecordStateListener(listener);
    }

    public RecordHelper.RecordState getState() {
        return RecordService.getState();
    }

    /**
     * 目录建不了时返回 false，不开始
     */
    public boolean start() {
        RecordConfig config = RecordService.getCurrentConfig();
        String dir = config.getRecordDir();
        // When the config has no folder, recordings go to record/ under the internal cache
        // directory.
        if (dir == null) {
            dir = new File(context.getCacheDir(), "record").getPath();
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        // The name is "record_" plus the current milliseconds plus the extension that the config's
        // format returns.
        String path = new File(folder, "record_" + System.currentTimeMillis() + config.getFormat().getExtension()).getPath();
        if (showLog) {
            Logger2.d("RecordManager", "start " + path);
        }
        RecordService.startRecording(path);
        return true;
    }

    public void stop() {
        RecordService.stopRecording();
    }

    /**
     * 停止并丢弃本次录音
     */
    public void discard() {
        RecordHelper.getInstance().discard();
    }
}
