/*
 * Applies a PK state update: it applies the seat flag, passes msg.pkBean to the seat view at once,
 * and schedules a call-button refresh 2000 ms later that reads the bean's state when it fires.
 */
package com.qk.live.room;

import unnamed.ChatMessage;

public class PkStateUpdateTask implements Runnable {
    private final LiveModeViewNormal normal;
    private final ChatMessage msg;

    public PkStateUpdateTask(LiveModeViewNormal normal, ChatMessage msg) {
        this.normal = normal;
        this.msg = msg;
    }

    @Override
    public void run() {
        try {
            LiveModeViewNormal.applySeatFlag(normal, msg.seatFlag);
            // The refresh is posted before updatePk runs but fires afterwards. A null bean, or a
            // state other than 1 or 3, leaves the buttons unchanged.
            normal.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (msg.pkBean != null) {
                            int state = msg.pkBean.state;
                            if (state == 1 || state == 3) {
                                // The first flag is always false here; state 3 sets the second
                                // flag and state 1 the third.
                                LiveModeViewNormal.updateCallButtons(normal, false, state == 3, state == 1);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
            // Runs immediately, so the seat view updates about 2000 ms before the buttons do.
            normal.seatView.updatePk(msg.pkBean, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
