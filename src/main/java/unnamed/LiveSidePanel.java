/*
 * Holds only a reference to the room's LiveModeView and defines no behaviour of its own.
 */
package unnamed;

import com.qk.live.room.LiveModeView;

/**
 * 房间侧边的入口（活动、任务）；跟随房间视图
 */
public class LiveSidePanel {
    public final LiveModeView liveModeView;

    public LiveSidePanel(LiveModeView liveModeView) {
        this.liveModeView = liveModeView;
    }
}
