/*
 * Listener that RecordManager.setRecordResultListener passes on to RecordHelper to receive the
 * finished file.
 */
package unnamed;

import java.io.File;

/**
 * 录音结束，收到结果文件
 */
public interface RecordResultListener {
    void onResult(File result);
}
