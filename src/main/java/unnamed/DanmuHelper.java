/*
 * Shows chat messages as scrolling danmaku text once a DanMuView has been attached.
 */
package unnamed;

import com.qk.live.room.danmuku.DanMuView;

/**
 * 弹幕：attach 之后 show 的消息从弹幕区飘过
 */
public class DanmuHelper {
    public final android.app.Activity activity;
    public DanMuView danMuView;

    public DanmuHelper(android.app.Activity activity) {
        this.activity = activity;
    }

    public void attach(DanMuView view) {
        danMuView = view;
    }

    public void show(ChatMessage msg) {
        // Before attach, show does nothing.
        if (danMuView != null) {
            danMuView.add(LiveMessageList.textOf(msg));
        }
    }
}
