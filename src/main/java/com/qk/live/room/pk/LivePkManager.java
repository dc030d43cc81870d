/*
 * Keeps the anchor-side PK, ranking and link info that it takes from the room when constructed. It
 * also pushes microphone on/off changes to the server on a background thread.
 */
package com.qk.live.room.pk;

import android.view.View;

import com.qk.live.R;
import com.qk.live.room.LiveModeView;
import com.qk.live.room.LiveRoomActivity;

import unnamed.BaseDialog;
import unnamed.LiveRoomManager;
import unnamed.ThreadPool;

/**
 * 主播模式的连线和 PK：pkBean 进行中的 PK，rankBean 排位赛，lineBean 连线对方；pkView 为 PK 面板
 */
public class LivePkManager {
    public final LiveRoomActivity activity;
    public final LiveModeView liveModeView;
    public LivePkBean pkBean;
    public LivePkBean rankBean;
    public LivePkBean lineBean;
    public View pkView;
    public BaseDialog resultDialog;

    /**
     * Reads liveModeView.roomInfo once, so roomInfo must be set before construction. Later changes
     * to roomInfo do not reach these three fields unless they are reassigned.
     */
    public LivePkManager(LiveRoomActivity activity, LiveModeView liveModeView) {
        this.activity = activity;
        this.liveModeView = liveModeView;
        pkView = liveModeView.findViewById(R.id.v_pk);
        pkBean = liveModeView.roomInfo.pkInfo;
        rankBean = liveModeView.roomInfo.qualifyingInfo;
        lineBean = liveModeView.roomInfo.talkInfo;
    }

    /**
     * 连线中把 uid 的麦克风状态同步给对方（1 开，2 关）
     */
    public void updateLineMic(final long uid, final int state) {
        // Runs the network call on ThreadPool so the caller is not blocked. No result is returned
        // or reported back.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                LiveRoomManager.getInstance().updateLinkState(uid, state);
            }
        });
    }

    /**
     * 排位赛中同步本人的麦克风状态（1 开，2 关）
     */
    public void updateRankMic(final int state) {
        updateLineMic(liveModeView.roomInfo.uid, state);
    }
}
