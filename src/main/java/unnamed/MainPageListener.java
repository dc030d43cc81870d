/*
 * Callbacks for showing the home page's mini live window and changing its state.
 */
package unnamed;

/**
 * 首页的直播小窗：进入直播间后显示头像，状态 0 关闭、1 播放、2 暂停
 */
public interface MainPageListener {
    void showMiniLive(long uid, String url);

    void updateMiniState(int state);
}
