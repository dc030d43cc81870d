/*
 * Keeps the room activity and its LiveModeView as fixed references; the class defines no other
 * behaviour.
 */
package unnamed;

import com.qk.live.room.LiveModeView;
import com.qk.live.room.LiveRoomActivity;

/**
 * 主播模式的房间 svga（调试按钮用 SvgaPlayer 播放）
 */
public class LiveSvgaManager {
    public final LiveRoomActivity activity;
    public final LiveModeView liveModeView;

    public LiveSvgaManager(LiveRoomActivity activity, LiveModeView liveModeView) {
        this.activity = activity;
        this.liveModeView = liveModeView;
    }
}
