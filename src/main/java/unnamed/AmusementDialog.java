/*
 * Builds the grid of live-room entertainment tiles, turns each tap into a room action, and on a
 * first eligible show positions a one-time guide over the lucky-draw tile. show() calls
 * loadItems() before the dialog appears, so the list and barCount always match the current
 * roomInfo, and the list goes to the adapter that onCreate() attached to a four-column grid. Each
 * tile carries an integer id that the click listener switches on, so the ids in loadItems() and
 * onItemClick() must stay in step. Only room modes 3 and 0 yield tiles. Every tap dismisses the
 * dialog except a listen-reward tap that stops at the login check.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.live.R;
import com.qk.live.room.LiveModeView;
import com.qk.live.room.LiveModeViewNormal;
import com.qk.live.room.LiveRoomActivity;
import com.qk.live.room.more.LiveAmusementAdapter;
import com.qk.live.room.more.LiveAmusementBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmusementDialog extends BaseDialog {

    /**
     * Host screen, used to build the adapter, run the login check for the listen reward, open web
     * pages and run the PK loader.
     */
    public LiveRoomActivity activity;
    /**
     * Source of roomMode and roomInfo for building the list, and the target of most tap actions.
     */
    public LiveModeView liveModeView;
    public LiveAmusementAdapter adapter;

    public RecyclerView recyclerView;
    /**
     * Guide view whose left margin show() sets so it lines up with the lucky-draw column.
     */
    public View luckyAwardGuide;

    // barCount: box and lucky draw items in the default mode, used to place the lucky award guide
    public int barCount = 0, itemCount = 0;

    /**
     * The grid and guide views are looked up right after the super call, so the layout handed to
     * BaseDialog must contain rv_amusement and v_lucky_award_guide; the adapter is created here
     * but only attached to the grid in onCreate().
     */
    public AmusementDialog(LiveRoomActivity activity, LiveModeView liveModeView, boolean canceledOnTouchOutside) {
        super(activity, canceledOnTouchOutside, R.layout.live_dialog_amusement);
        this.activity = activity;
        this.liveModeView = liveModeView;
        adapter = new LiveAmusementAdapter(activity);
        recyclerView = findViewById(R.id.rv_amusement);
        luckyAwardGuide = findViewById(R.id.v_lucky_award_guide);
    }

    /**
     * Rebuilds the list from scratch on every call, and the counters are reset first so repeated
     * show() calls don't add up. For example, mode 0 with isNoBox true and noLuck false gives
     * barCount 1, with the lucky draw as the first tile.
     */
    public void loadItems() {
        barCount = 0;
        itemCount = 0;
        List<LiveAmusementBean> items = new ArrayList<>();
        // Any mode other than 3 or 0 matches no case, so an empty list reaches the adapter.
        switch (liveModeView.roomMode) {
            case 3:
                if (!liveModeView.roomInfo.isNoBox) {
                    itemCount++;
                    items.add(new LiveAmusementBean(1, R.drawable.live_ic_box, "福袋"));
                }
                if (!liveModeView.roomInfo.noLuck) {
                    itemCount++;
                    items.add(new LiveAmusementBean(2, R.drawable.live_ic_lucky_draw, "魔法世界"));
                }
                if (liveModeView.roomInfo.isShowWorkshop) {
                    itemCount++;
                    items.add(new LiveAmusementBean(8, liveModeView.roomInfo.workshopName, liveModeView.roomInfo.workshopUrl));
                }
                if (liveModeView.roomInfo.isRedPacketOpen) {
                    items.add(new LiveAmusementBean(3, R.drawable.live_ic_amusement_red_packet, "发红包"));
                }
                // The PK tile (id 7) is added in mode 3 whatever the room flags say.
                items.add(new LiveAmusementBean(7, R.drawable.live_ic_amusement_party_pk, "PK战场"));
                if (liveModeView.roomInfo.isDiceOpen) {
                    items.add(new LiveAmusementBean(9, R.drawable.live_ic_game_1, "摇摇乐"));
                }
                break;
            case 0:
                if (!liveModeView.roomInfo.isNoBox) {
                    // barCount counts only the box and lucky-draw tiles, which always come first,
                    // so show() can tell from it which column the lucky draw sits in.
                    barCount++;
                    itemCount++;
                    items.add(new LiveAmusementBean(1, R.drawable.live_ic_box, "福袋"));
                }
                if (!liveModeView.roomInfo.noLuck) {
                    barCount++;
                    itemCount++;
                    items.add(new LiveAmusementBean(2, R.drawable.live_ic_lucky_draw, "魔法世界"));
                }
                if (liveModeView.roomInfo.isShowWorkshop) {
                    itemCount++;
                    items.add(new LiveAmusementBean(8, liveModeView.roomInfo.workshopName, liveModeView.roomInfo.workshopUrl));
                }
                if (liveModeView.roomInfo.isRedPacketOpen) {
                    items.add(new LiveAmusementBean(3, R.drawable.live_ic_amusement_red_packet, "发红包"));
                }

                // Mode 0 requires liveModeView to be a LiveModeViewNormal, otherwise this cast
                // throws ClassCastException; the id 4 tap handler relies on the same cast.
                LiveModeViewNormal liveModeViewNormal = (LiveModeViewNormal) liveModeView;
                if (liveModeViewNormal.listenRewardHelper.enabled) {
                    items.add(new LiveAmusementBean(4, R.drawable.live_ic_amusement_listen_reward, "收听奖励"));
                }
                if (liveModeView.roomInfo.isShowGame) {
                    items.add(new LiveAmusementBean(5, R.drawable.live_ic_microphone, "插话大师"));
                }
                //活动
                if (!TextUtils.isEmpty(liveModeView.roomInfo.activeTitle)) {
                    // The tile is added only when activeTitle is neither null nor empty. Its label
                    // and picture come from activeTitle and activePic, while a tap opens
                    // activeUrl.
                    items.add(new LiveAmusementBean(6, liveModeView.roomInfo.activeTitle, liveModeView.roomInfo.activePic));
                }
                break;
        }
        adapter.loadData(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Four columns per row; show() relies on this when it takes screenWidth / 4 as the width
        // of one tile.
        RecyclerViewHelper.setupGrid(recyclerView, true, 4);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, Object data, int position) {
                // These ids must match the ones given to LiveAmusementBean in loadItems().
                switch (((LiveAmusementBean) data).id) {
                    case 1://福袋
                        Analytics.track("live_room_click_box", "room_id", String.valueOf(liveModeView.roomInfo.id));
                        liveModeView.resumeController();
                        break;
                    case 2://魔法世界
                        Analytics.track("live_room_click_magic_world", "room_id", String.valueOf(liveModeView.roomInfo.id));
                        liveModeView.showMagicWorld();
                        break;
                    case 3://发红包
                        Analytics.track("live_room_click_send_red_envelope", "room_id", String.valueOf(liveModeView.roomInfo.id));
                        liveModeView.openRedPacket();
                        break;
                    case 4://收听奖励
                        // Source and room id travel with the login request; if requireLogin
                        // returns true the handler returns at once, so the reward is not shown and
                        // the dialog stays open.
                        Map data1 = new HashMap<>();
                        data1.put("from", "直播间_收听奖励");
                        data1.put("room_id", liveModeView.roomInfo.id + "");
                        if (((LiveRoomActivity) activity).requireLogin(null, null, null, data1)) {
                            return;
                        }
                        ((LiveModeViewNormal) liveModeView).listenRewardHelper.rewardView.showReward();
                        break;
                    case 5://插话大师
                        Analytics.track("live_room_game_insert_microphone", "room_id", liveModeView.roomInfo.id + "");
                        liveModeView.stopLineConnect();
                        break;
                    case 6://活动
                        WebViewLauncher.getInstance().open(activity, liveModeView.roomInfo.activeUrl, liveModeView.roomInfo.activeUrlTitle);
                        break;
                    case 7://PK战场
                        // Hosts, owners of the room and users with role 3 can switch the PK mode
                        // on; everyone else gets the gameplay intro page instead.
                        if (liveModeView.isHost || liveModeView.isSelfRoom || liveModeView.roomInfo.role == 3) {
                            if (liveModeView.roomInfo.isPartyPkOpen) {
                                ToastUtil.show("PK战场已开启");
                            } else {
                                // The loader is created and not kept. Its loadData calls
                                // updateRoomSwitch(1), and loadOK does nothing with the result.
                                new BaseLoader(activity, "开启中...") {
                                    @Override
                                    public void loadOK(View convertView, Object data) {

                                    }

                                    @Override
                                    public Object loadData() {
                                        return LiveRoomManager.getInstance().updateRoomSwitch(1);
                                    }
                                };
                            }
                        } else {
                            WebViewLauncher.getInstance().openUrl(activity, HttpManager.resolveUrl("flagapp/qk_protocol/pk_battilefiled_gameplay_intro.html"), "");
                        }
                        // Recorded for every PK tap on either branch, with the room id taken from
                        // LiveRoomManager rather than roomInfo.
                        Analytics.track("live_room_game_pk_btn", "room_id", LiveRoomManager.getInstance().getRoomIdString());
                        break;
                    case 8:
                        liveModeView.openLiveSetting();
                        break;
                    case 9://摇摇乐
                        liveModeView.onDialogEvent(null, 1);
                        break;
                }
                // Also reached for unknown ids, since the switch has no default case.
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        loadItems();
        super.show();
        if (!liveModeView.roomInfo.noLuck && !ConfigSettings.isGuideShown()) {
            findViewById(R.id.v_lucky_award_guide_top).setVisibility(View.GONE);
            findViewById(R.id.v_lucky_award_guide).setVisibility(View.GONE);
            // One grid column. Example: screenWidth 1080 gives width 270, and 45dp at density 2 is
            // 90, so in mode 3 the margin is 135 - 90 = 45, which lines the guide up with the
            // first column.
            int width = (DensityUtil.screenWidth / 4);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) luckyAwardGuide.getLayoutParams();
            switch (liveModeView.roomMode) {
                case 3:
                    int marginLeft = width / 2 - DensityUtil.dp2px(45.0F);
                    // Clamped to zero when 45dp is more than half a column, so the margin never
                    // goes negative.
                    layoutParams.setMargins(marginLeft <= 0 ? 0 : marginLeft, 0, 0, 0);
                    findViewById(R.id.v_lucky_award_guide_top).setVisibility(View.VISIBLE);
                    findViewById(R.id.v_lucky_award_guide).setVisibility(View.VISIBLE);
                    ConfigSettings.markGuideShown();
                    break;
                case 0:
                    // A barCount of 2 puts the lucky draw in the second column: 270 + 135 - 90 =
                    // 315 with the numbers above. A barCount of 1 means the box is absent, because
                    // noLuck is false here, so the lucky draw is in the first column.
                    if (barCount == 2) {
                        layoutParams.setMargins(width + width / 2 - DensityUtil.dp2px(45.0F), 0, 0, 0);
                    } else if (barCount == 1) {
                        int barMarginLeft = width / 2 - DensityUtil.dp2px(45.0F);
                        layoutParams.setMargins(barMarginLeft <= 0 ? 0 : barMarginLeft, 0, 0, 0);
                    }
                    // When isQK is true the guide stays hidden and markGuideShown() is not called,
                    // so the guide is tried again on the next show.
                    if (!liveModeView.roomInfo.isQK) {
                        findViewById(R.id.v_lucky_award_guide_top).setVisibility(View.VISIBLE);
                        findViewById(R.id.v_lucky_award_guide).setVisibility(View.VISIBLE);
                        ConfigSettings.markGuideShown();
                    }
                    break;
            }
            // Needed so the new margins take effect on the view already on screen.
            luckyAwardGuide.requestLayout();
        } else {
            findViewById(R.id.v_lucky_award_guide_top).setVisibility(View.GONE);
            findViewById(R.id.v_lucky_award_guide).setVisibility(View.GONE);
        }
    }
}
