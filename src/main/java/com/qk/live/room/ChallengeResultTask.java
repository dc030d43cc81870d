/*
 * Applies a challenge-game status message to the live room view: it starts or shows the game, or
 * resets it and shows a result, and for the viewer's own results opens a follow-up prompt. The
 * controller reached through normal carries the game state, and every UI call goes through it. The
 * result callbacks and dialog listeners run later and read msg again at that time, so they see its
 * fields as they are when they fire. Which branch runs depends on msg.state and msg.subType, and
 * only some branches also need msg.uid to match the current user's uid.
 */
package com.qk.live.room;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountSession;
import unnamed.Analytics;
import unnamed.ChatMessage;
import unnamed.PromptDialog;
import unnamed.ResultCallback;
import unnamed.ToastUtil;

public class ChallengeResultTask implements Runnable {
    private final LiveModeViewNormal normal;
    /**
     * The callbacks and click listeners below keep this reference and read challengeLeft and the
     * other fields only when they run, not when this task is built.
     */
    private final ChatMessage msg;

    public ChallengeResultTask(LiveModeViewNormal normal, ChatMessage msg) {
        this.normal = normal;
        this.msg = msg;
    }

    @Override
    public void run() {
        // Any exception in the synchronous part is printed and dropped, so the task ends quietly;
        // the callbacks handle their own exceptions separately.
        try {
            // State 1 is checked before any uid test, so every viewer gets gameStatus set and the
            // game view shown.
            if (msg.state == 1) {
                normal.controller.gameStatus = 1;
                normal.controller.showGame();
                // Only the user named in the message calls startGame; other viewers just see the
                // game view.
                if (msg.uid == AccountSession.getUid()) {
                    normal.controller.startGame();
                }
            } else if (msg.state == 3 && msg.subType == 1) {
                normal.controller.resetGame();
                normal.controller.showGameResult(false, null);
            } else if (msg.uid == AccountSession.getUid()) {

                // The game is reset before the result is shown, so the result appears over a
                // cleared game state.
                normal.controller.resetGame();
                // Only state 2 counts as success. Any other state reaching here falls to the
                // failure branch, for example state 3 with subType 0 and the viewer's own uid.
                if (msg.state == 2) {
                    normal.controller.showGameResult(true, new ResultCallback() {
                        @Override
                        public void result(String result) {
                            // Runs after showGameResult invokes the callback. When challengeLeft
                            // is 0 it logs a no-chance event and shows a one-button dialog;
                            // otherwise it shows a two-button dialog that includes the remaining
                            // count in its text.
                            try {
                                //成功弹窗
                                if (msg.challengeLeft == 0) {
                                    //没次数了
                                    Analytics.logEvent("game_insert_microphone_success_no_chance", "room_id", normal.roomInfo.id + "");
                                    // Single-button dialog, so no click event is logged for it;
                                    // only the logEvent above records this case.
                                    new PromptDialog(normal.activity, true, "挑战成功", "今日挑战次数已用完", "知道了").show();
                                } else {

                                    //还有次数
                                    new PromptDialog(normal.activity, true, "挑战成功", "今天还能免费挑战" + msg.challengeLeft + "次", "取消"
                                            , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //取消
                                            Map<String, String> map = new HashMap<>();
                                            map.put("room_id", String.valueOf(normal.roomInfo.id));
                                            // Type "0" marks the cancel button in the success
                                            // event; the retry button logs the same event name
                                            // with "1".
                                            map.put("type", "0");
                                            Analytics.logEventParams("game_insert_microphone_success", map);
                                        }
                                    }
                                            , "再次挑战"
                                            , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //再次挑战
                                            Map<String, String> map = new HashMap<>();
                                            map.put("room_id", String.valueOf(normal.roomInfo.id));
                                            map.put("type", "1");
                                            Analytics.logEventParams("game_insert_microphone_success", map);
                                            // This reads challengeLeft when the button is clicked,
                                            // not when the dialog was built, so a count that has
                                            // dropped to 0 by then only shows a toast and sends no
                                            // request.
                                            if (msg.challengeLeft == 0) {
                                                ToastUtil.show("今天挑战次数剩余0");
                                                return;
                                            }
                                            // In the viewer's own room, retry only logs the event;
                                            // the challenge request is sent only from someone
                                            // else's room.
                                            if (!normal.isSelfRoom) {
                                                normal.controller.requestChallenge(1, AccountSession.getUid());
                                            }
                                        }
                                    }, true).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    //失败弹窗
                    normal.controller.showGameResult(false, new ResultCallback() {
                        @Override
                        public void result(String result) {
                            // Same layout as the success callback but with its own event name and
                            // titles; the choice between one and two buttons again depends on
                            // challengeLeft being 0.
                            try {
                                if (msg.challengeLeft == 0) {
                                    //没次数了
                                    Analytics.logEvent("game_insert_microphone_no_chance", "room_id", normal.roomInfo.id + "");
                                    // One-button dialog for an exhausted count; the logEvent above
                                    // is the only analytics for it.
                                    new PromptDialog(normal.activity, true, "今日挑战次数已用完", "每日可免费挑战3次", "知道了").show();
                                } else {

                                    //还有次数
                                    new PromptDialog(normal.activity, true, "游戏结束", "今天还能免费挑战" + msg.challengeLeft + "次", "取消"
                                            , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //取消
                                            Map<String, String> map = new HashMap<>();
                                            map.put("room_id", String.valueOf(normal.roomInfo.id));
                                            map.put("type", "0");
                                            // Cancel is logged under the game-over event name with
                                            // type "0", kept apart from the success event.
                                            Analytics.logEventParams("game_insert_microphone_game_over", map);
                                        }
                                    }
                                            , "再次挑战"
                                            , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //再次挑战
                                            Map<String, String> map = new HashMap<>();
                                            map.put("room_id", String.valueOf(normal.roomInfo.id));
                                            map.put("type", "1");
                                            Analytics.logEventParams("game_insert_microphone_game_over", map);
                                            // Unlike the success dialog, retry here has no
                                            // click-time check of challengeLeft; the request is
                                            // sent whenever the room is not the viewer's own.
                                            if (!normal.isSelfRoom) {
                                                normal.controller.requestChallenge(1, AccountSession.getUid());
                                            }
                                        }
                                    }, true).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }
        } catch (Exception e) {
            // The outer catch covers only the code that runs synchronously; exceptions inside the
            // callbacks are caught by their own handlers.
            e.printStackTrace();
        }
    }
}
