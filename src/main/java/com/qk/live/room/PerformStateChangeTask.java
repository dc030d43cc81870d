/*
 * Applies performance-related room messages to the live room view, branching on msg.subType. For
 * subTypes 2 and 3 it copies the performance fields into roomInfo, restyles the banner for mode 4,
 * and warns hosts or room owners about an active link or a visible game. For subTypes 102 and 104
 * it optionally shows a host dialog and then, after a fixed delay, switches every viewer to the
 * room of msg.uid. Any other subType does nothing.
 */
package com.qk.live.room;

import android.graphics.Color;
import android.view.View;

import com.qk.live.R;

import unnamed.ChatMessage;
import unnamed.NumberPickerDialog;
import unnamed.PromptDialog;
import unnamed.ToastUtil;

class PerformStateChangeTask implements Runnable {
    private final LiveModeViewNormal normal;
    private final ChatMessage msg;

    public PerformStateChangeTask(LiveModeViewNormal normal, ChatMessage msg) {
        this.normal = normal;
        this.msg = msg;
    }

    @Override
    public void run() {
        try {
            // SubTypes not listed fall through the switch with no effect.
            switch (msg.subType) {
                case 2:
                case 3:

                    //公演变更
                    normal.roomInfo.performUid = msg.uid;
                    normal.roomInfo.performTime = msg.performTime;
                    // The roomInfo fields are written before the mode check, so the test below
                    // reads the value just copied from the message.
                    normal.roomInfo.performWillMode = msg.performWillMode;
                    // Only mode 4 changes the background and text colors. Other modes leave
                    // whatever styling the banner already has.
                    if (normal.roomInfo.performWillMode == 4) {
                        //下一首

                        LiveModeViewNormal.getPerformBg(normal).setBackgroundResource(R.drawable.live_ic_emotion_next_song_bg);
                        LiveModeViewNormal.getPerformTitleView(normal).setTextColor(Color.parseColor("#CC462814"));
                        LiveModeViewNormal.getPerformSubtitleView(normal).setTextColor(Color.parseColor("#462814"));
                    }
                    // Only subType 2 opens a picker, and only for the host; subType 3 updates
                    // state silently. Both dialogs are built with 3 here, while cases 102 and 104
                    // use 4.
                    if (msg.subType == 2 && normal.isHost) {
                        if (normal.roomInfo.performWillMode == 4)
                            NumberPickerDialog.createNextSongDialog(normal.activity, 3, null, null, null, null).show();
                        else
                            NumberPickerDialog.createPerformDialog(normal.activity, 3, null, null, null, null).show();
                    }

                    // Shown to the host only when a link is active, so a host with no link sees no
                    // notice.
                    if (normal.seatView.linkInfo != null && normal.isHost) {
                        ToastUtil.show("演出前5分钟将自动关闭连线");
                    }
                    // A running game is checked first. In the viewer's own room with a running
                    // game, the toast is shown and the dialog branch is skipped; the dialog
                    // appears only when the game is visible but not running. The null and
                    // visibility tests come before gameInfo is read.
                    if (normal.controller.gameView != null && normal.controller.gameView.getVisibility() == View.VISIBLE && normal.controller.gameInfo.running) {
                        ToastUtil.show("演出即将开始，请尽快结束游戏,公演前5分钟将自动关闭游戏");
                    } else if (normal.controller.gameView != null && normal.controller.gameView.getVisibility() == View.VISIBLE && normal.isSelfRoom) {
                        new PromptDialog(normal.activity, false, "演出提示", "演出即将开始\n请尽快关闭游戏 避免影响用户体验\n（公演开始前5分钟将自动关闭游戏）", "知道了").show();
                    }
                    break;
                // The host sees the picker built with 4, but the room switch below is scheduled
                // for every viewer.
                case 102:
                    if (normal.isHost) {
                        NumberPickerDialog.createPerformDialog(normal.activity, 4, null, null, null, null).show();
                    }
                    // After 3000 ms the view switches to the room of msg.uid. The delayed task has
                    // its own try block, so a failure there does not reach this switch.
                    normal.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                normal.switchRoom(msg.uid, null, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 3000);
                    break;
                // Mirrors case 102 but uses the next-song dialog; the delay and the switch are the
                // same.
                case 104:
                    if (normal.isHost) {
                        NumberPickerDialog.createNextSongDialog(normal.activity, 4, null, null, null, null).show();
                    }
                    normal.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                normal.switchRoom(msg.uid, null, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 3000);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
