/*
 * Receives recorder state changes and error messages from the recording helper.
 */
package unnamed;

import com.qk.flag.audio.AudioRecond.recorder.RecordHelper;

public interface RecordStateListener {

    public void onStateChanged(RecordHelper.RecordState state);

    public void onError(String message);
}
