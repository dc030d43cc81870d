/*
 * Turns a leave report into exitRoom with by false. The message is msg when non-empty, otherwise
 * 你已离开房间 on success or 连接已断开 on failure.
 */
package com.qk.live.room;

import android.text.TextUtils;

/**
 * 语音 SDK 报告离开了房间（房间仍是当前房间时）：按离开处理
 */
class LiveLeaveRunnable implements Runnable {
    private final LiveModeView view;
    private final boolean success;
    private final String msg;

    public LiveLeaveRunnable(LiveModeView view, boolean success, String msg) {
        this.view = view;
        this.success = success;
        this.msg = msg;
    }

    @Override
    public void run() {
        try {
            view.exitRoom(TextUtils.isEmpty(msg) ? (success ? "你已离开房间" : "连接已断开") : msg, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
