/*
 * Binds the seat area of a LiveModeView to roomInfo. The constructor adds click handlers only in
 * party mode and then draws once. refresh redraws from roomInfo.seat in party mode, or from
 * roomInfo.callList otherwise, by walking arrays of view ids that match by index. Clicking an
 * empty seat passes several checks before takeSeat, which only sends a request; the seats change
 * on screen only when refresh runs again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qk.live.R;
import com.qk.live.bean.LiveRoomSeatBean;
import com.qk.live.bean.LiveUserBean;
import com.qk.live.room.LiveModeView;

import java.util.List;

/**
 * 麦位：派对模式 8 个麦位（v_seat_1~8，点空位上麦、点自己下麦、点别人看资料），主播模式为连麦的
 * 4 个头像（iv_call_head_1~4）
 */
public class LiveSeatPanel {
    /**
     * SEATS, SEAT_HEADS and SEAT_NAMES must keep the same length and order, because refresh walks
     * all three by SEATS.length.
     */
    static final int[] SEATS = {R.id.v_seat_1, R.id.v_seat_2, R.id.v_seat_3, R.id.v_seat_4,
            R.id.v_seat_5, R.id.v_seat_6, R.id.v_seat_7, R.id.v_seat_8};
    static final int[] SEAT_HEADS = {R.id.iv_seat_head_1, R.id.iv_seat_head_2, R.id.iv_seat_head_3, R.id.iv_seat_head_4,
            R.id.iv_seat_head_5, R.id.iv_seat_head_6, R.id.iv_seat_head_7, R.id.iv_seat_head_8};
    static final int[] SEAT_NAMES = {R.id.tv_seat_name_1, R.id.tv_seat_name_2, R.id.tv_seat_name_3, R.id.tv_seat_name_4,
            R.id.tv_seat_name_5, R.id.tv_seat_name_6, R.id.tv_seat_name_7, R.id.tv_seat_name_8};
    /**
     * The two call arrays pair by index as well, so only the first four call-list users are shown.
     */
    static final int[] CALL_HEADS = {R.id.iv_call_head_1, R.id.iv_call_head_2, R.id.iv_call_head_3, R.id.iv_call_head_4};
    static final int[] CALL_NAMES = {R.id.tv_call_name_1, R.id.tv_call_name_2, R.id.tv_call_name_3, R.id.tv_call_name_4};

    public final LiveModeView liveModeView;

    public LiveSeatPanel(final LiveModeView liveModeView) {
        this.liveModeView = liveModeView;
        if (liveModeView.isPartyMode) {
            for (int i = 0; i < SEATS.length; i++) {
                View seat = liveModeView.findViewById(SEATS[i]);
                // Seat views missing from the layout get no handler and are skipped.
                if (seat == null) {
                    continue;
                }
                final int index = i;
                seat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSeatClick(index);
                    }
                });
            }
        }
        refresh();
    }

    public void onSeatClick(final int index) {
        if (!liveModeView.isActive() || liveModeView.roomInfo.seat == null) {
            return;
        }
        LiveRoomSeatBean seat = liveModeView.roomInfo.seat[index];
        if (seat.uid > 0) {
            if (seat.isMySeat()) {
                liveModeView.leaveMic(true, true);
            } else {
                liveModeView.controller.showUserCard(seat.uid, seat.name, seat.head, seat.role);
            }
            return;
        }
        // The checks run in order: a locked seat (state 1) is reported first, then being already
        // on a mic, and login is checked last, just before taking the seat.
        if (seat.state == 1) {
            ToastUtil.show("该麦位已锁定");
            return;
        }
        if (liveModeView.connecting) {
            ToastUtil.show("你已在麦上");
            return;
        }
        // A true result ends the click here.
        if (liveModeView.checkLogin(null, "登录后才能上麦")) {
            return;
        }
        takeSeat(index);
    }

    /**
     * 上麦：服务器分配麦位后通过房间消息（type 8）通知所有人
     */
    public void takeSeat(final int index) {
        if (!PermissionChecker.checkMic(liveModeView.activity, 103, true)) {
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Sends the seat index as a string for the current user with action 1; index 0 is
                // the seat shown as 1号麦.
                liveModeView.dataRepo.updateSeat(AccountSession.getUid(), 1, String.valueOf(index), 0);
            }
        });
    }

    public void refresh() {
        if (liveModeView.roomInfo == null) {
            return;
        }
        if (liveModeView.isPartyMode) {
            LiveRoomSeatBean[] seats = liveModeView.roomInfo.seat;
            for (int i = 0; i < SEATS.length; i++) {
                // A seat counts as empty when seats is null, shorter than the view list, or has a
                // uid that is not positive. An empty seat shows its number instead of a name, e.g.
                // i = 2 shows "3号麦".
                LiveUserBean user = seats != null && i < seats.length && seats[i].uid > 0 ? seats[i] : null;
                bind(SEAT_HEADS[i], SEAT_NAMES[i], user, (i + 1) + "号麦");
            }
        } else {
            List<LiveUserBean> calls = liveModeView.roomInfo.callList;
            for (int i = 0; i < CALL_HEADS.length; i++) {
                LiveUserBean user = calls != null && i < calls.size() ? calls.get(i) : null;
                bind(CALL_HEADS[i], CALL_NAMES[i], user, "");
            }
        }
    }

    final void bind(int headId, int nameId, LiveUserBean user, String emptyName) {
        View head = liveModeView.findViewById(headId);
        TextView name = liveModeView.findViewById(nameId);
        // Head views that are missing or not ImageViews are skipped, and so are missing name
        // views.
        if (head instanceof ImageView) {
            if (user != null) {
                ImageLoader.loadAvatar((ImageView) head, user.head);
            } else {
                ImageLoader.clear((ImageView) head);
            }
        }
        if (name != null) {
            name.setText(user != null ? user.name : emptyName);
        }
    }

    /**
     * 主播头像的说话波纹
     */
    public void updateVolumes() {
        // Only the anchor's volume view is updated, keyed by the stream id that StreamConfig
        // derives from the room uid.
        if (liveModeView.roomHeader.getMicVolumeView() != null) {
            liveModeView.updateVolume(liveModeView.roomHeader.getMicVolumeView(), StreamConfig.getAnchorQid(liveModeView.roomInfo.uid));
        }
    }
}
