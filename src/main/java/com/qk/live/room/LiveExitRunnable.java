/*
 * Finishes leaving a room on the main thread after exitRoom. It releases the controller, cancels
 * any pending alert that is showing, then either switches to activity.nextRoomId or closes with
 * msg and by. Exceptions are only printed, so a failure partway leaves the later steps undone.
 */
package com.qk.live.room;

import unnamed.CacheCleaner;
import unnamed.Logger2;

/**
 * exitRoom 之后在主线程收尾：断开语音；要切换房间（nextRoomId）时进入下一个房间，否则关闭页面。
 * by 为房间已结束（主播关播、服务器结束）。
 */
class LiveExitRunnable implements Runnable {
    private final LiveModeView view;
    private final boolean by;
    private final String msg;

    public LiveExitRunnable(LiveModeView view, boolean by, String msg) {
        this.view = view;
        this.by = by;
        this.msg = msg;
    }

    @Override
    public void run() {
        try {
            LiveRoomActivity activity = view.activity;
            view.releaseController();
            if (view.pendingAlert != null && view.pendingAlert.isShowing()) {
                view.pendingAlert.cancel();
            }
            // A positive nextRoomId reuses the same activity: caches are cleared and anchorUid is
            // replaced before enterRoom, and closeRoom is skipped.
            if (activity.nextRoomId > 0) {
                Logger2.info("房间", "切换到 " + activity.nextRoomId);
                CacheCleaner.clean();
                activity.anchorUid = activity.nextRoomId;
                activity.enterRoom();
                return;
            }
            activity.closeRoom(msg, by);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
