/*
 * Handles the start or state change of a normal PK link: it applies the seat flag, passes
 * msg.pkStartBean to the seat view, and updates the call buttons. When the bean's state is 1, it
 * schedules countdown messages at 0, 1000 and 2000 ms, then at 3000 ms both the PK display with a
 * seat scroll and the call-button update. For any other state it updates the buttons and display
 * at once, and clears a cache in the viewer's own room when the state is 3. Each delayed step has
 * its own exception handler.
 */
package com.qk.live.room;

import com.qk.live.bean.LiveUserBean;

import java.util.List;

import unnamed.CacheCleaner;
import unnamed.ChatMessage;

class PkStartTask implements Runnable {
    private final LiveModeViewNormal normal;
    private final ChatMessage msg;

    public PkStartTask(LiveModeViewNormal normal, ChatMessage msg) {
        this.normal = normal;
        this.msg = msg;
    }

    @Override
    public void run() {
        try {
            // The seat flag is applied before the bean null check, so it runs even when
            // pkStartBean is null.
            LiveModeViewNormal.applySeatFlag(normal, msg.seatFlag);
            // Without a bean, only the seat flag is applied and nothing is scheduled.
            if (msg.pkStartBean != null) {
                {
                    {
                        {
                            normal.seatView.setPkInfo(msg.pkStartBean);
                            if (msg.pkStartBean.state == 1) {
                                // Scheduled for 3000 ms, the same delay as the PK display; the
                                // ranked PK waits 5000 ms. The state is read again when it fires.
                                normal.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (msg.pkStartBean.state == 1 || msg.pkStartBean.state == 3) {
                                                List<LiveUserBean> callList = normal.roomInfo.callList;
                                                // The flags are whether callList has entries,
                                                // whether the state is 1, and false. This is the
                                                // opposite placement from the ranked PK, which sets
                                                // the fourth flag.
                                                LiveModeViewNormal.updateCallButtons(normal, callList != null && callList.size() > 0, msg.pkStartBean.state == 1, false);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 3000);

                                // countdown messages before the link starts
                                ChatMessage chatMessage = new ChatMessage();
                                // The countdown starts at once with the first message; the next
                                // two are posted for 1000 and 2000 ms.
                                chatMessage.type = 4;
                                chatMessage.content = "3秒后进入连线";
                                normal.onRoomMsg(chatMessage);
                                normal.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ChatMessage chatMessage = new ChatMessage();
                                            chatMessage.type = 4;
                                            chatMessage.content = "2秒后进入连线";
                                            normal.onRoomMsg(chatMessage);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 1000);
                                normal.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ChatMessage chatMessage = new ChatMessage();
                                            chatMessage.type = 4;
                                            chatMessage.content = "1秒后进入连线";
                                            normal.onRoomMsg(chatMessage);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 2000);
                                // At 3000 ms the link is shown and the seat area scrolls with 300,
                                // one second after the "1" message.
                                normal.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            normal.seatView.showPk(msg.pkStartBean);
                                            normal.seatScroller.smoothScroll(300);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 3000);
                            } else {
                                // For any state other than 1, the buttons update only when the
                                // state is 3, with the state-1 flag false.
                                if (msg.pkStartBean.state == 1 || msg.pkStartBean.state == 3) {
                                    List<LiveUserBean> callList = normal.roomInfo.callList;
                                    LiveModeViewNormal.updateCallButtons(normal, callList != null && callList.size() > 0, msg.pkStartBean.state == 1, false);
                                }
                                // Shown at once for every state other than 1, after the button
                                // update.
                                normal.seatView.showPk(msg.pkStartBean);
                                // The cache is cleared for state 3 only in the viewer's own room,
                                // not based on isHost as in the ranked PK.
                                if (msg.pkStartBean.state == 3 && normal.isSelfRoom) {
                                    CacheCleaner.clean(false);
                                }
                            }
                        }


                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
