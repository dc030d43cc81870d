/*
 * Handles the start or state change of a ranked PK by passing msg.pkRankBean to the seat view and
 * updating the call buttons. When the bean's state is 1, it runs a timed sequence: three countdown
 * room messages at 0, 1000 and 2000 ms, the PK display and a seat scroll at 3000 ms, and a
 * call-button update at 5000 ms. For any other state, the buttons and display update at once, and
 * the host clears a cache when the state is 3. Each delayed step catches its own exceptions, so
 * one failing step does not cancel the others.
 */
package com.qk.live.room;

import com.qk.live.bean.LiveUserBean;

import java.util.List;

import unnamed.CacheCleaner;
import unnamed.ChatMessage;

class PkRankStartTask implements Runnable {
    private final LiveModeViewNormal normal;
    private final ChatMessage msg;

    public PkRankStartTask(LiveModeViewNormal normal, ChatMessage msg) {
        this.normal = normal;
        this.msg = msg;
    }

    @Override
    public void run() {
        try {
            // A null bean skips everything, so nothing is shown or scheduled.
            if (msg.pkRankBean != null) {
                {
                    {
                        {
                            // The rank info is set first for every state, before any display or
                            // button change that follows.
                            normal.seatView.setRankPkInfo(msg.pkRankBean);
                            if (msg.pkRankBean.state == 1) {
                                // Fires 5000 ms after the countdown starts, 2000 ms after the PK
                                // is shown. It reads the bean's state again when it fires, so it
                                // skips the update if the state is then neither 1 nor 3.
                                normal.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (msg.pkRankBean.state == 1 || msg.pkRankBean.state == 3) {
                                                List<LiveUserBean> callList = normal.roomInfo.callList;
                                                // Arguments are whether the room's callList has any
                                                // entries, false, and whether the state is 1; the
                                                // normal PK uses the third and fourth flags the
                                                // other way round.
                                                LiveModeViewNormal.updateCallButtons(normal, callList != null && callList.size() > 0, false, msg.pkRankBean.state == 1);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 5000);

                                // countdown messages before the ranked PK starts
                                ChatMessage chatMessage = new ChatMessage();
                                // First of three countdown messages, fed to onRoomMsg at once; the
                                // others follow at 1000 and 2000 ms.
                                chatMessage.type = 4;
                                chatMessage.content = "3秒后进入PK排位赛";
                                normal.onRoomMsg(chatMessage);
                                normal.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ChatMessage chatMessage = new ChatMessage();
                                            chatMessage.type = 4;
                                            chatMessage.content = "2秒后进入PK排位赛";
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
                                            chatMessage.content = "1秒后进入PK排位赛";
                                            normal.onRoomMsg(chatMessage);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 2000);
                                // At 3000 ms, right after the last countdown message, the ranked
                                // PK is shown and the seat area scrolls with 300.
                                normal.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            normal.seatView.showRankPk(msg.pkRankBean, false);
                                            normal.seatScroller.smoothScroll(300);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 3000);
                            } else {
                                // When the state is not 1, this check passes only for state 3, so
                                // the last flag is false here.
                                if (msg.pkRankBean.state == 1 || msg.pkRankBean.state == 3) {
                                    List<LiveUserBean> callList = normal.roomInfo.callList;
                                    LiveModeViewNormal.updateCallButtons(normal, callList != null && callList.size() > 0, false, msg.pkRankBean.state == 1);
                                }
                                // Shown at once, with no countdown, for every state other than 1.
                                normal.seatView.showRankPk(msg.pkRankBean, false);
                                // Only the host clears the cache, and only for state 3; the normal
                                // PK checks isSelfRoom instead.
                                if (msg.pkRankBean.state == 3 && normal.isHost) {
                                    CacheCleaner.clean(false);
                                }
                            }
                        }


                    }

                }
            }

        } catch (Exception e) {
            // Exceptions in the immediate path are printed; delayed tasks that are already
            // scheduled still run.
            e.printStackTrace();
        }
    }
}
