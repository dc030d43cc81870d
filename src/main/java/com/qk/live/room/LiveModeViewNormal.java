/*
 * Room view for the normal modes, built on LiveModeView. Handler messages drive its lifecycle:
 * MSG_ENTERED marks the repo as in the room and opens the host's mic, MSG_REFRESH redraws the
 * header, title, bulletin and seats, and MSG_VOLUME re-posts itself every 500 ms. onRoomMsg is
 * synchronized; it posts event types to tasks on the view's UI thread, updates roomInfo.callList
 * on mic changes and passes the rest to the base class. The nested SeatView, SeatScroller,
 * ListenRewardHelper and RewardView each hold this view, and the static helpers let outside tasks
 * read and change its seat and PK state.
 */
package com.qk.live.room;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.qk.live.R;
import com.qk.live.bean.LiveMoreBean;
import com.qk.live.bean.LiveUserBean;
import com.qk.live.room.pk.LivePkBean;

import java.util.ArrayList;

import unnamed.AccountSession;
import unnamed.CacheCleaner;
import unnamed.ChatMessage;
import unnamed.LiveActivityHandler;
import unnamed.LiveRoomCache;
import unnamed.StreamConfig;
import unnamed.ToastUtil;

/**
 * 主播、连麦演出、游戏模式（0、2、4）的直播间。
 * <p>
 * 房间消息里 type 大于 12 的是事件：13 挂播提醒，20 PK 开始，21 排位赛开始，22 PK 状态，
 * 23 插话大师结果，24 公演变更，25 房间关闭；type 8 为麦位变化（sub_type 1 上麦，2 下麦）。
 */
public class LiveModeViewNormal extends LiveModeView {
    public static final int MSG_ENTERED = 101;
    public static final int MSG_REFRESH = 102;
    public static final int MSG_VOLUME = 103;
    public static final int MSG_POLL = 104;
    public static final int MSG_SHOW = 105;

    /**
     * These are created during field initialization, before the constructor body runs, and each
     * holds a reference to this view.
     */
    public SeatView seatView = new SeatView(this);
    public SeatScroller seatScroller = new SeatScroller(this);
    public ListenRewardHelper listenRewardHelper = new ListenRewardHelper(this);
    public int seatFlag;
    /**
     * True while a PK or ranked PK is running; set by updateCallButtons.
     */
    public boolean callLocked;

    public LiveModeViewNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallPanel(boolean force) {
        View call = findViewById(R.id.v_call);
        if (call != null) {
            // The call button shows in anchor mode or when force is true; the badge is updated
            // even when the layout has no call button.
            call.setVisibility(isAnchorMode || force ? VISIBLE : GONE);
        }
        updateCallBadge();
    }

    @Override
    public void handleMsg(Message msg) {
        // Drops every message once the view is inactive, including MSG_VOLUME, which therefore
        // stops repeating.
        if (!isActive()) {
            return;
        }
        switch (msg.what) {
            case MSG_ENTERED:
                // 进入成功：首页小窗显示这个房间
                dataRepo.inRoom = true;
                dataRepo.setRoomState(1);
                dataRepo.notifyRoomEntered(roomInfo.uid, roomInfo.head);
                // Only the host opens the anchor mic on entry; activityHandler is replaced on each
                // MSG_ENTERED.
                if (isHost) {
                    setAnchorMic(true);
                }
                activityHandler = new LiveActivityHandler(this);
                break;
            case MSG_REFRESH:
                roomHeader.refreshAnchor(true);
                refreshTitle();
                updateBulletin();
                // The follow button shows only for viewers in anchor mode whose followState is
                // below 2; for example, 0 or 1 shows it and 2 hides it.
                followAnchorView.setVisibility(!isHost && isAnchorMode && roomInfo.followState < 2 ? VISIBLE : GONE);
                if (seatPanel != null) {
                    seatPanel.refresh();
                }
                break;
            case MSG_VOLUME:
                if (roomHeader.getMicVolumeView() != null) {
                    // Volume is read for the anchor stream id derived from roomInfo.uid. The 500
                    // ms re-post below is unconditional, so polling continues even when the header
                    // has no volume view.
                    updateVolume(roomHeader.getMicVolumeView(), StreamConfig.getAnchorQid(roomInfo.uid));
                }
                handler.sendEmptyMessageDelayed(MSG_VOLUME, 500);
                break;
            case MSG_POLL:
                pollMoreInfo();
                break;
            case MSG_SHOW:
                showRoomAnim();
                break;
            default:
                break;
        }
    }

    @Override
    public void setAnchorMic(boolean micOn) {
        setCallMic(micOn, false);
        View mute = roomHeader.getMicMuteView();
        if (mute != null) {
            // Reads callMic as left by setCallMic: the mute icon is visible when the mic ended up
            // off.
            mute.setVisibility(callMic ? GONE : VISIBLE);
        }
    }

    @Override
    public synchronized void onRoomMsg(ChatMessage msg) {
        switch (msg.type) {
            case 8:
                // Type 8 updates the local seat list first, then also goes through the base
                // handling.
                onMicChanged(msg);
                super.onRoomMsg(msg);
                return;
            case 13:
                // Type 13 reaches only the host and is never passed to the base class.
                if (isHost) {
                    showLiveNotice(msg);
                }
                return;
            case 20:
                post(new PkStartTask(this, msg));
                return;
            case 21:
                post(new PkRankStartTask(this, msg));
                return;
            case 22:
                post(new PkStateUpdateTask(this, msg));
                return;
            case 23:
                post(new ChallengeResultTask(this, msg));
                return;
            case 24:
                post(new PerformStateChangeTask(this, msg));
                return;
            case 25:
                // Type 25 closes the room with the message content as the reason and by set to
                // true.
                exitRoom(msg.content, true);
                return;
            default:
                super.onRoomMsg(msg);
        }
    }

    /**
     * 麦位变化：上麦的是自己时开始推流、打开麦克风
     */
    public void onMicChanged(ChatMessage msg) {
        // Creates the list on first use so that the add and remove below have a list to work on.
        if (roomInfo.callList == null) {
            roomInfo.callList = new ArrayList<>();
        }
        LiveUserBean user = findCallUser(msg.uid);
        // Sub-type 1: a user not yet listed is added from the message's uid, nickname and head, so
        // a repeated up-mic message does not add a duplicate entry.
        if (msg.subType == 1) {
            if (user == null) {
                user = new LiveUserBean();
                user.uid = msg.uid;
                user.name = msg.nickname;
                user.head = msg.head;
                roomInfo.callList.add(user);
            }
            // For the current account, applying ends and connecting starts, and publishing begins
            // before the mic status update and the onJoinMic callback.
            if (msg.uid == AccountSession.getUid()) {
                applyingMic = false;
                connecting = true;
                CacheCleaner.startPublish();
                updateMicStatus(true, false);
                onJoinMic(true, null);
            }
        } else if (msg.subType == 2) {
            if (user != null) {
                roomInfo.callList.remove(user);
            }
            // Leaving is acted on locally only while this client is connecting, so a second
            // down-mic message for the same user does nothing more.
            if (msg.uid == AccountSession.getUid() && connecting) {
                connecting = false;
                setCallMic(false, false);
                onLeaveMic(true, null);
            }
        }
        // Runs for every sub-type, unknown ones included, to redraw the hint, mic list and seats
        // and to hide the heat display.
        updateHint();
        updateMicList();
        setHeatVisible(false);
        if (seatPanel != null) {
            seatPanel.refresh();
        }
    }

    @Override
    public void updateMoreInfo(LiveMoreBean bean) {
        super.updateMoreInfo(bean);
        // Listen reward turns on whenever the more-info reply carries a listenReward object and
        // off otherwise; the room is then saved as recent with uid, head and title.
        listenRewardHelper.enabled = bean.listenReward != null;
        LiveRoomCache.saveRecent(roomInfo.uid, roomInfo.head, roomInfo.title);
    }

    public static void applySeatFlag(LiveModeViewNormal normal, int flag) {
        normal.seatFlag = flag;
    }

    /**
     * 连线、PK 中不能再操作连麦按钮；hasCall 为麦上有人
     */
    public static void updateCallButtons(LiveModeViewNormal normal, boolean hasCall, boolean pkStarted, boolean rankStarted) {
        // Locks while either kind of PK runs. The button stays enabled while locked if someone is
        // on the mic; for example, pkStarted with hasCall true keeps it usable, and with hasCall
        // false disables it.
        normal.callLocked = pkStarted || rankStarted;
        View call = normal.findViewById(R.id.v_call);
        if (call != null) {
            call.setEnabled(!normal.callLocked || hasCall);
        }
    }

    /**
     * These getters look up views by id in this view's layout and return null when the layout
     * lacks the view.
     */
    public static View getPerformBg(LiveModeViewNormal normal) {
        return normal.findViewById(R.id.v_live_perform_side);
    }

    public static TextView getPerformTitleView(LiveModeViewNormal normal) {
        return (TextView) normal.findViewById(R.id.tv_perform);
    }

    public static TextView getPerformSubtitleView(LiveModeViewNormal normal) {
        return (TextView) normal.findViewById(R.id.tv_perform_time);
    }

    /**
     * 连线 / PK 的显示：v_pk 显示双方，状态 3 为结束
     */
    public static class SeatView {
        public final LiveModeViewNormal normal;
        /**
         * pkInfo and rankInfo keep the last bean passed in, even a finished one, while linkInfo
         * and the pkManager beans are set only while the state is not 3.
         */
        public LivePkBean pkInfo;
        public LivePkBean rankInfo;
        /**
         * 正在进行的连线，没有时为 null
         */
        public LivePkBean linkInfo;

        public SeatView(LiveModeViewNormal normal) {
            this.normal = normal;
        }

        public void setPkInfo(LivePkBean bean) {
            pkInfo = bean;
        }

        public void setRankPkInfo(LivePkBean bean) {
            rankInfo = bean;
        }

        public void showPk(LivePkBean bean) {
            pkInfo = bean;
            // A null bean or state 3 counts as finished: the PK panel hides, and linkInfo plus the
            // manager's pkBean and lineBean are cleared.
            boolean running = bean != null && bean.state != 3;
            linkInfo = running ? bean : null;
            if (normal.pkManager != null) {
                normal.pkManager.pkBean = running ? bean : null;
                normal.pkManager.lineBean = running ? bean : null;
            }
            show(running, bean, "PK中");
            normal.updateMicList();
        }

        public void showRankPk(LivePkBean bean, boolean animate) {
            rankInfo = bean;
            boolean running = bean != null && bean.state != 3;
            if (normal.pkManager != null) {
                normal.pkManager.rankBean = running ? bean : null;
            }
            show(running, bean, "排位赛");
            normal.updateMicList();
        }

        public void updatePk(LivePkBean bean, boolean animate) {
            if (bean == null) {
                return;
            }
            // Treated as a ranked update only when a ranked PK is recorded both here and in
            // pkManager and no link is active. Otherwise, including when pkManager is null or
            // linkInfo is set, it goes to showPk.
            if (rankInfo != null && normal.pkManager != null && normal.pkManager.rankBean != null && linkInfo == null) {
                showRankPk(bean, animate);
            } else {
                showPk(bean);
            }
        }

        final void show(boolean running, LivePkBean bean, String title) {
            View pk = normal.findViewById(R.id.v_pk);
            if (pk != null) {
                pk.setVisibility(running ? VISIBLE : GONE);
            }
            TextView time = (TextView) normal.findViewById(R.id.tv_pk_time);
            // The time label keeps its old text when bean is null. A finished bean clears it, and
            // a running one shows the title and name, for example PK中 followed by a space and an
            // empty name when name is null.
            if (time != null && bean != null) {
                time.setText(running ? title + " " + (bean.name == null ? "" : bean.name) : "");
            }
        }
    }

    /**
     * 连线开始后把麦位区滚到 PK 面板
     */
    public static class SeatScroller {
        public final LiveModeViewNormal normal;

        public SeatScroller(LiveModeViewNormal normal) {
            this.normal = normal;
        }

        public void smoothScroll(int duration) {
            View pk = normal.findViewById(R.id.v_pk);
            // Fades the PK panel to full alpha over duration ms, but only while it is visible.
            if (pk != null && pk.getVisibility() == VISIBLE) {
                pk.animate().alpha(1f).setDuration(duration).start();
            }
        }
    }

    /**
     * 收听奖励：房间打开了收听奖励（更多信息里有）时 enabled，rewardView 显示奖励进度
     */
    public static class ListenRewardHelper {
        public final LiveModeViewNormal normal;
        /**
         * Set by updateMoreInfo from the listenReward field.
         */
        public boolean enabled;
        public final RewardView rewardView;

        public ListenRewardHelper(LiveModeViewNormal normal) {
            this.normal = normal;
            // The reward view is built once and holds this view.
            rewardView = new RewardView(normal);
        }
    }

    public static class RewardView {
        public final LiveModeViewNormal normal;

        public RewardView(LiveModeViewNormal normal) {
            this.normal = normal;
        }

        public void showReward() {
            // Delegates to the base class's controller, which must be non-null when this is
            // called.
            normal.controller.showListenReward();
        }
    }
}
