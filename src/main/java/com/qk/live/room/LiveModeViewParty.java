/*
 * Runs the party-mode room view. handleMsg reacts to handler messages only while the view is
 * active. onRoomMsg handles seat changes and room closing itself, drops other types above 12, and
 * passes the rest to the base class. onSeatChanged writes the shared roomInfo.seat array. When the
 * local account is seated or unseated, it uses the connecting flag to start or stop its own mic
 * exactly once, then refreshes the hint, mic list and seat panel.
 */
package com.qk.live.room;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;

import com.qk.live.bean.LiveRoomSeatBean;

import unnamed.AccountSession;
import unnamed.CacheCleaner;
import unnamed.ChatMessage;
import unnamed.LiveActivityHandler;
import unnamed.StreamConfig;

/**
 * 派对（模式 3）直播间：8 个麦位，上麦的人都能说话。房间消息 type 8 为麦位变化（sub_type 1 上麦、
 * 2 下麦，seat_flag 为麦位序号），25 为房间关闭。
 */
public class LiveModeViewParty extends LiveModeView {

    public LiveModeViewParty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallPanel(boolean force) {
        // force is ignored; this only refreshes the call badge.
        updateCallBadge();
    }

    @Override
    public void handleMsg(Message msg) {
        // Inactive views drop every message, which also ends the MSG_VOLUME loop below because it
        // is no longer re-posted.
        if (!isActive()) {
            return;
        }
        switch (msg.what) {
            case LiveModeViewNormal.MSG_ENTERED:
                dataRepo.inRoom = true;
                dataRepo.setRoomState(1);
                dataRepo.notifyRoomEntered(roomInfo.uid, roomInfo.head);
                activityHandler = new LiveActivityHandler(this);
                break;
            case LiveModeViewNormal.MSG_REFRESH:
                roomHeader.refreshAnchor(true);
                refreshTitle();
                updateBulletin();
                followAnchorView.setVisibility(!isSelfRoom && roomInfo.followState < 2 ? VISIBLE : GONE);
                seatPanel.refresh();
                break;
            case LiveModeViewNormal.MSG_VOLUME:
                seatPanel.updateVolumes();
                // Re-posts itself 500 ms later, so seat volumes refresh about twice a second for
                // as long as the view stays active.
                handler.sendEmptyMessageDelayed(LiveModeViewNormal.MSG_VOLUME, 500);
                break;
            case LiveModeViewNormal.MSG_POLL:
                pollMoreInfo();
                break;
            case LiveModeViewNormal.MSG_SHOW:
                showRoomAnim();
                break;
            default:
                break;
        }
    }

    @Override
    public void setAnchorMic(boolean micOn) {
        setCallMic(micOn, false);
    }

    @Override
    public synchronized void onRoomMsg(ChatMessage msg) {
        if (msg.type == 8) {
            // Type 8 still falls through to super after the seat array has been updated.
            onSeatChanged(msg);
        } else if (msg.type == 25) {
            // Room closed: exit with the server text and return, so the base class never sees type
            // 25.
            exitRoom(msg.content, true);
            return;
        } else if (msg.type > 12) {
            // Every other type above 12 is dropped here; types up to 12 (and 8) reach the base
            // handler.
            return;
        }
        super.onRoomMsg(msg);
    }

    /**
     * 麦位变化：seat_flag 为麦位序号（0~7）
     */
    public void onSeatChanged(ChatMessage msg) {
        // A null seat array or an index outside it (e.g. seatFlag 8 with 8 seats) is ignored with
        // no refresh.
        if (roomInfo.seat == null || msg.seatFlag < 0 || msg.seatFlag >= roomInfo.seat.length) {
            return;
        }
        LiveRoomSeatBean seat = roomInfo.seat[msg.seatFlag];
        if (msg.subType == 1) {
            seat.state = 2;
            seat.uid = msg.uid;
            seat.name = msg.nickname;
            seat.head = msg.head;
            seat.qid = String.valueOf(msg.uid);
            // The connecting guard keeps a repeated seat-on message for the local account from
            // starting publishing twice.
            if (msg.uid == AccountSession.getUid() && !connecting) {
                connecting = true;
                applyingMic = false;
                CacheCleaner.startPublish();
                updateMicStatus(true, false);
                onJoinMic(true, null);
            }
        } else if (msg.subType == 2 && seat.uid == msg.uid) {
            // Reached only when the seat still holds that uid, so a late leave message for a seat
            // someone else now holds changes nothing.
            seat.reset();
            // Local mic is torn down only if it was connected, mirroring the guard on the seat-on
            // path.
            if (msg.uid == AccountSession.getUid() && connecting) {
                connecting = false;
                setCallMic(false, false);
                onLeaveMic(true, null);
            }
        }
        // Seat panel, hint and mic list are refreshed after every in-range seat message, even one
        // that matched neither branch.
        StreamConfig.setAnchorQid(roomInfo.uid, roomInfo.qid);
        updateHint();
        updateMicList();
        seatPanel.refresh();
    }
}
