/*
 * Binds the live room header views from a LiveModeView and wires their click and touch handlers:
 * the heat counter, the anchor avatar and name, and the head frame, decoration and mic indicators.
 * Behavior branches on the view's party, anchor, host and call flags, and most values are read
 * from liveModeView.roomInfo rather than stored here. The only long-lived state is the call-list
 * dialog, built lazily by showCallList together with callAdapter and actionText. applyForMic's
 * result handler uses those two, so they exist only after showCallList has run. Network requests
 * run inside BaseLoader subclasses, and their results are consumed in the loadOK overrides.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseList;
import com.qk.lib.common.view.SVGAFrescoView;
import com.qk.lib.common.view.verticalscrollview.ScrollingDigitalTextView;
import com.qk.live.R;
import com.qk.live.bean.LiveUserBean;
import com.qk.live.room.LiveModeView;
import com.qk.live.view.SVGALiveVolumeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveRoomHeader {
    public LiveModeView liveModeView;
    public BaseActivity activity;
    public ImageView heatLevelIcon;
    public ScrollingDigitalTextView heatValueText;
    /**
     * Bound only outside party mode. In party mode it stays null and heatValueText takes the click
     * instead.
     */
    public View heatView;
    public View anchorShakeView;
    public SimpleDraweeView anchorHeadView;
    public TextView anchorNameText;
    /**
     * headFrameView, headDecorateView, micMuteView and micVolumeView are bound only in anchor or
     * party mode and stay null otherwise. The setters and getters that use them assume one of
     * those modes.
     */
    public SVGAFrescoView headFrameView;
    public SVGAFrescoView headDecorateView;
    public View micMuteView;
    public SVGALiveVolumeView micVolumeView;
    /**
     * Null until the first showCallList result arrives, then reused for every later call.
     * callAdapter and actionText share the same lifetime.
     */
    public BaseDialog callDialog;
    public CallListAdapter callAdapter;
    /**
     * Mic action button shown to non-hosts. Its displayed text also serves as state: the click
     * handler and updateCallState branch on whether it reads 下麦.
     */
    public TextView actionText;

    /**
     * The suppression covers the raw OnTouchListener on anchorHeadView. HeadTouchListener reports
     * gestures back through the Callback's onTap, onLongPress and onPinch.
     */
    @SuppressLint("ClickableViewAccessibility")
    public LiveRoomHeader(BaseActivity baseActivity, LiveModeView liveModeView) {
        this.activity = baseActivity;
        this.liveModeView = liveModeView;
        heatLevelIcon = liveModeView.findViewById(R.id.iv_heat_level);
        heatValueText = liveModeView.findViewById(R.id.tv_heat_value);
        // Both branches log the same event and call showHeatDialog with reload false, which skips
        // the host-only, once-stored tip gate.
        if (liveModeView.isPartyMode) {
            heatValueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.track("live_room_click_hot", "room_id", String.valueOf(liveModeView.roomInfo.id));
                    showHeatDialog(false);
                }
            });
        } else {
            heatView = liveModeView.findViewById(R.id.v_heat);
            heatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.track("live_room_click_hot", "room_id", String.valueOf(liveModeView.roomInfo.id));
                    showHeatDialog(false);
                }
            });
        }
        anchorShakeView = liveModeView.findViewById(R.id.v_anchor_shake);
        anchorHeadView = liveModeView.findViewById(R.id.iv_anchor_head);
        anchorNameText = liveModeView.findViewById(R.id.tv_anchor_name);
        anchorHeadView.setOnTouchListener(new HeadTouchListener(new HeadTouchListener.Callback() {
            @Override
            public void onTap() {
                Analytics.track("live_room_click_anchor_head", "room_id", String.valueOf(liveModeView.roomInfo.id));
                // Branch order matters. A host outside call and party mode toggles the anchor mic.
                // Party mode is checked next for any role, so a party host also gets the seat
                // logic. Everyone else opens the anchor's user card.
                if (liveModeView.isHost && !liveModeView.isCallMode && !liveModeView.isPartyMode) {
                    liveModeView.toggleAnchorMic();
                } else if (liveModeView.isPartyMode) {
                    // A roomInfo.uid of 0 routes the tap to onCallClicked. Any other uid opens
                    // gift sending to that uid on defaultTab.
                    if (liveModeView.roomInfo.uid == 0) {
                        liveModeView.onCallClicked();
                    } else {
                        liveModeView.sendGift(liveModeView.defaultTab, liveModeView.roomInfo.uid);
                    }
                } else {
                    liveModeView.controller.showUserCard(
                            liveModeView.roomInfo.uid,
                            liveModeView.roomInfo.name,
                            liveModeView.roomInfo.head,
                            2
                    );
                }
            }

            @Override
            public void onLongPress() {
                // Managers get the user info query. Other users get the anchor name passed to
                // appendAt, but only when an input panel exists.
                if (AccountSession.isSuperManager() || AccountSession.isManager()) {
                    LiveRoomManager.getInstance().queryUserInfo(activity, liveModeView.roomInfo.uid, liveModeView.roomInfo.name);
                } else if (liveModeView.chatPanel != null) {
                    liveModeView.chatPanel.appendAt(liveModeView.roomInfo.name);
                }
            }

            @Override
            public void onPinch() {
                // Pinch applies only in anchor mode with isQK false. checkLoginOrNot returning
                // true stops the request.
                if (liveModeView.isAnchorMode && !liveModeView.roomInfo.isQK) {
                    Analytics.track("live_room_click_user_head_pinch_effect", "room_id", String.valueOf(liveModeView.roomInfo.id));
                    // Context for the login check: the source label under from, plus the room id.
                    Map<String, String> map = new HashMap<>();
                    map.put("from", "直播间_捏一捏");
                    map.put("room_id", liveModeView.roomInfo.id + "");
                    if (!liveModeView.checkLoginOrNot(null, null, null, map)) {
                        new BaseLoader(activity, false) {
                            @Override
                            public Object loadData() {
                                // Runs in loadData and sends request type 21 for the anchor's uid.
                                // The ApiResult it returns is read in loadOK.
                                return LiveRoomManager.getInstance().requestRoomData(liveModeView.roomInfo.uid, 21, 0L, null);
                            }

                            @Override
                            public void loadOK(View view, Object obj) {
                                ApiResult apiResult = (ApiResult) obj;
                                // Success shakes anchorShakeView only when effectManager exists.
                                // RC -1007 shows a two-button prompt: the first button logs type
                                // 0, and the second logs type 1 and opens the fans club. Any other
                                // failure shows the result's own error prompt.
                                if (apiResult.isOK()) {
                                    if (liveModeView.effectManager != null) {
                                        liveModeView.effectManager.shakeAnchor(anchorShakeView);
                                    }
                                } else if (apiResult.getRC() == -1007) {
                                    new PromptDialog(activity, true, "10金币开通权限", apiResult.getError(), "稍后考虑", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("type", "0");
                                            map.put("room_id", String.valueOf(liveModeView.roomInfo.id));
                                            Analytics.trackParams("live_room_click_pinch_effect_btn", map);
                                        }
                                    }, "加入粉丝团", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("type", "1");
                                            map.put("room_id", String.valueOf(liveModeView.roomInfo.id));
                                            Analytics.trackParams("live_room_click_pinch_effect_btn", map);
                                            liveModeView.controller.showFansClub();
                                        }
                                    }, true).show();
                                } else {
                                    apiResult.promptError();
                                }
                            }
                        };
                    }
                }
            }
        }));

        // The role is checked once, at construction, so a later role change neither adds nor
        // removes this handler.
        if (AccountSession.isSuperManager() || AccountSession.isManager()) {
            anchorNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuffer sb = new StringBuffer();
                    // Elapsed whole seconds between two millisecond timestamps. Example: 3725000
                    // ms gives 3725 s, so h=1, m=62%60=2, s=5, and the text is 01:02:05.
                    int duration = (int) ((liveModeView.getSysTms() - liveModeView.roomInfo.start) / 1000L);
                    // A zero or negative span drops the duration line, leaving only the title.
                    if (duration > 0) {
                        int h = duration / 3600;
                        int m = duration / 60 % 60;
                        int s = duration % 60;
                        StringBuilder tt = new StringBuilder();
                        if (h > 0) {
                            // Hours below 10 get a leading zero, and an hour count of 0 takes the
                            // else branch, giving the same 00 prefix.
                            tt.append(h < 10 ? "0" + h : h).append(":");
                        } else {
                            tt.append("00:");
                        }
                        tt.append(m < 10 ? "0" + m : m).append(":").append(s < 10 ? "0" + s : s);
                        sb.append("直播时长: " + tt.toString() + "\n\n");
                    }
                    sb.append("直播标题: " + liveModeView.roomInfo.title);
                    BaseDialog superDialog = new BaseDialog(activity, true, R.layout.live_dialog_super_room, true, 0, "超管可查看的房间信息", sb.toString(), null, true, null, null, null, null, true);
                    // The cover is loaded into the dialog's iv_cover before show.
                    ImageLoader.loadImage(superDialog.findViewById(R.id.iv_cover), liveModeView.roomInfo.coverUrl);
                    superDialog.show();
                }
            });
        }
        // In party mode the volume view gets setSize(56, 84); in anchor mode it gets setSize(40,
        // 60).
        if (liveModeView.isAnchorMode || liveModeView.isPartyMode) {
            headFrameView = liveModeView.findViewById(R.id.iv_anchor_head_frame);
            headDecorateView = liveModeView.findViewById(R.id.iv_anchor_head_decorate);
            micMuteView = liveModeView.findViewById(R.id.v_anchor_mic_mute);
            micVolumeView = liveModeView.findViewById(R.id.v_anchor_mic_volume);
            if (liveModeView.isPartyMode) {
                this.micVolumeView.setSize(56, 84);
            } else {
                this.micVolumeView.setSize(40, 60);
            }
        }
    }

    /**
     * Fetches the room user list, then builds the dialog, adapter and action label on the first
     * result only. Every call rebinds the host tabs, resets the adapter to the fresh list,
     * re-derives the non-host label from the mic flags, and shows the dialog.
     */
    public void showCallList() {
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                return LiveRoomManager.getInstance().getRoomUserList();
            }

            @Override
            public void loadOK(View view, Object obj) {
                BaseList baseList = (BaseList) obj;
                // Built once and reused afterward. Later calls only replace the data, through
                // setData below.
                if (callDialog == null) {
                    callDialog = new BaseDialog(activity, true, R.layout.live_dialog_call_list);
                    callDialog.setupWindow();
                    callAdapter = new CallListAdapter(activity, callDialog.findViewById(R.id.tv_list_no), baseList, liveModeView.isHost);
                    ListView listView = callDialog.findViewById(R.id.lv_content);
                    listView.setAdapter(callAdapter);
                    actionText = callDialog.findViewById(R.id.tv_action);
                    callDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            // Refreshes the rows each time the dialog appears. Exceptions are
                            // printed and swallowed, so showing still completes.
                            try {
                                callAdapter.notifyDataSetChanged();
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }
                        }
                    });
                }
                final View menuApply = callDialog.findViewById(R.id.v_menu_apply);
                final View menuApplyLine = callDialog.findViewById(R.id.v_menu_apply_line);
                final View menuCall = callDialog.findViewById(R.id.v_menu_call);
                // The host gets two tabs, and the disabled one marks the tab currently shown. The
                // apply tab starts current, and each tab's click swaps both enabled states.
                if (liveModeView.isHost) {
                    menuApply.setEnabled(false);
                    menuApplyLine.setVisibility(View.VISIBLE);
                    menuCall.setEnabled(true);
                    menuCall.setVisibility(View.VISIBLE);
                    // Re-fetches the user list over the network and passes true to setUsers, then
                    // marks the apply tab current.
                    menuApply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new BaseLoader(activity) {
                                @Override
                                public Object loadData() {
                                    return LiveRoomManager.getInstance().getRoomUserList();
                                }

                                @Override
                                public void loadOK(View view, Object obj) {
                                    callAdapter.setUsers((List) obj, true);
                                    menuApply.setEnabled(false);
                                    menuCall.setEnabled(true);
                                }
                            };
                        }
                    });
                    menuCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds the call tab from local state with no request. In party mode
                            // it takes every non-null seat with uid above 0; otherwise it takes
                            // the non-null callList entries when callList exists. setUsers
                            // receives false for this tab.
                            List<LiveUserBean> liveUserBeans = new ArrayList<>();
                            if (liveModeView.isPartyMode) {
                                for (LiveUserBean userBean : liveModeView.roomInfo.seat) {
                                    if (userBean != null && userBean.uid > 0) {
                                        liveUserBeans.add(userBean);
                                    }
                                }
                            } else if (liveModeView.roomInfo.callList != null) {
                                for (LiveUserBean userBean : liveModeView.roomInfo.callList) {
                                    if (userBean != null) {
                                        liveUserBeans.add(userBean);
                                    }
                                }
                            }
                            callAdapter.setUsers(liveUserBeans, false);
                            menuApply.setEnabled(true);
                            menuCall.setEnabled(false);
                        }
                    });
                } else {
                    // Non-hosts see neither the call tab nor the divider.
                    menuApply.setEnabled(false);
                    menuApplyLine.setVisibility(View.GONE);
                    menuCall.setVisibility(View.GONE);
                }
                // Runs on every call, so a reused dialog still shows the newly loaded list.
                callAdapter.setData(baseList, liveModeView.isHost);
                if (liveModeView.isHost) {
                    actionText.setVisibility(View.GONE);
                } else {
                    actionText.setVisibility(View.VISIBLE);
                    // Three label states: 下麦 while connecting, 取消申请 while an application is
                    // pending, and 申请上麦 otherwise.
                    if (liveModeView.connecting) {
                        actionText.setText("下麦");
                    } else {
                        actionText.setText(liveModeView.applyingMic ? "取消申请" : "申请上麦");
                    }
                    // Re-set on every showCallList, replacing the previous listener.
                    actionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label and the connecting flag can disagree. When the label reads
                            // 下麦 but the view is not connecting, only the label is corrected and a
                            // toast is shown, without calling leaveMic. When the label reads
                            // otherwise but the view is connecting, the label switches to 下麦.
                            if (actionText.getText().toString().equals("下麦")) {
                                if (liveModeView.connecting) {
                                    liveModeView.leaveMic(true, true);
                                    callDialog.cancel();
                                } else {
                                    actionText.setText("申请上麦");
                                    ToastUtil.show("已下麦");
                                }
                                Analytics.track("live_room_click_apply_interactive_off", "room_id", String.valueOf(liveModeView.roomInfo.id));
                            } else {
                                if (liveModeView.connecting) {
                                    actionText.setText("下麦");
                                    ToastUtil.show("已上麦");
                                } else {
                                    // applyForMic both applies and cancels, choosing by
                                    // applyingMic.
                                    applyForMic();
                                }
                            }
                        }
                    });
                }
                callDialog.show();
            }
        };
    }

    public SimpleDraweeView getAnchorHeadView() {
        return this.anchorHeadView;
    }

    public View getMicMuteView() {
        return this.micMuteView;
    }

    public SVGALiveVolumeView getMicVolumeView() {
        return this.micVolumeView;
    }

    public TextView getAnchorNameText() {
        return this.anchorNameText;
    }

    public View getAnchorShakeView() {
        return this.anchorShakeView;
    }

    /**
     * Opens the heat explanation page, with separate pages for party and normal rooms. With reload
     * true this is an automatic tip: only hosts get it, it is skipped when DateUtil.isToday
     * reports the stored tip time, and otherwise the time is stored first. An inactive view opens
     * nothing, and exceptions are swallowed.
     */
    public void showHeatDialog(boolean reload) {
        if (!liveModeView.isActive()) {
            return;
        }
        try {
            if (reload) {
                if (!liveModeView.isHost || DateUtil.isToday(LiveRoomCache.getHeatTipTime())) {
                    return;
                }
                // Stored before opening, so a failure while opening still updates the stored time.
                LiveRoomCache.setHeatTipTime(FollowApi.currentTime());
            }
            if (liveModeView.isPartyMode) {
                WebViewLauncher.getInstance().open(liveModeView.activity, HttpManager.resolveUrl("flagapp/qk_protocol/partyroom_hotdes.html"), "");
            } else {
                WebViewLauncher.getInstance().open(liveModeView.activity, HttpManager.resolveUrl("flagapp/qk_protocol/liveroom_hotdes.html"), "");
            }
        } catch (Exception exp) {
        }
    }

    /**
     * Logs the click, then stops if the view is inactive or checkLoginOrNot returns true.
     * Cancelling (applyingMic true) skips the mic permission check, while applying needs
     * PermissionChecker.checkMic to return true.
     */
    public void applyForMic() {
        Map<String, String> map = new HashMap<>();
        if (liveModeView.applyingMic) {
            map.put("room_id", String.valueOf(liveModeView.roomInfo.id));
            Analytics.trackParams("live_room_click_apply_interactive_cancel", map);
        } else {
            // status is 1 when callList holds 4 or more entries and 0 otherwise. Example: 3
            // entries log 0, and 4 log 1.
            map.put("status", liveModeView.roomInfo.callList != null && liveModeView.roomInfo.callList.size() >= 4 ? "1" : "0");
            map.put("room_id", String.valueOf(liveModeView.roomInfo.id));
            Analytics.trackParams("live_room_click_apply_interactive_on", map);
        }
        // The analytics event above is sent even for an inactive view; only the request is
        // skipped.
        if (!liveModeView.isActive()) {
            return;
        }
        // A fresh map, so the login context does not carry the analytics keys.
        map = new HashMap<>();
        map.put("from", "直播间_申请上麦");
        map.put("room_id", liveModeView.roomInfo.id + "");
        if (liveModeView.checkLoginOrNot(null, null, null, map)) {
            return;
        }
        if (liveModeView.applyingMic || PermissionChecker.checkMic(activity, 101, true)) {
            new BaseLoader(activity, "正在操作...") {
                @Override
                public Object loadData() {
                    // Sends request type 2 while applyingMic is true and 1 otherwise. On success
                    // applyingMic is flipped here in loadData, before loadOK reads it for the
                    // label, and the refreshed user list is returned.
                    ApiResult result = LiveRoomManager.getInstance().requestRoomData(
                            liveModeView.roomInfo.uid, liveModeView.applyingMic ? 2 : 1, 0L, null);
                    if (result.isOK()) {
                        liveModeView.applyingMic = !liveModeView.applyingMic;
                        return LiveRoomManager.getInstance().getRoomUserList();
                    }
                    // RC -1006 shows its error in a PromptDialog posted with zero delay, while any
                    // other error is toasted. Both paths return null.
                    if (result.getRC() == -1006) {
                        FollowApi.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new PromptDialog(activity, true, null, result.getError(), "确认").show();
                            }
                        }, 0L);
                    } else {
                        ToastUtil.show(result.getError());
                    }
                    return null;
                }

                @Override
                public void loadOK(View view, Object obj) {
                    // obj is whatever loadData returned, so it is null after a failed request. The
                    // label follows applyingMic, which was already flipped on success.
                    callAdapter.updateData((BaseList) obj);
                    actionText.setText(liveModeView.applyingMic ? "取消申请" : "申请上麦");
                }
            };
        }
    }

    /**
     * A non-empty source shows the decoration and loads it fit-center. Empty or null clears it and
     * hides it: INVISIBLE in party mode, so it keeps its layout space, and GONE otherwise.
     */
    public void setHeadDecorate(String str) {
        if (!TextUtils.isEmpty(str)) {
            headDecorateView.setVisibility(View.VISIBLE);
            headDecorateView.load(str, ImageView.ScaleType.FIT_CENTER);
        } else {
            headDecorateView.setVisibility(liveModeView.isPartyMode ? View.INVISIBLE : View.GONE);
            headDecorateView.clear();
        }
    }

    /**
     * Unlike the decoration, an empty frame is always GONE in every mode.
     */
    public void setHeadFrame(String str) {
        if (!TextUtils.isEmpty(str)) {
            headFrameView.setVisibility(View.VISIBLE);
            headFrameView.load(str, ImageView.ScaleType.FIT_CENTER);
        } else {
            headFrameView.setVisibility(View.GONE);
            headFrameView.clear();
        }
    }

    /**
     * The avatar always reloads from roomInfo.head. The name is replaced only when non-empty, so a
     * blank name keeps the previous text. refreshFrame needs the frame and decoration views, which
     * are bound only in anchor or party mode.
     */
    public void refreshAnchor(boolean refreshFrame) {
        ImageLoader.loadAvatar(anchorHeadView, liveModeView.roomInfo.head);
        if (!TextUtils.isEmpty(liveModeView.roomInfo.name)) {
            anchorNameText.setText(liveModeView.roomInfo.name);
        }
        if (refreshFrame) {
            setHeadFrame(liveModeView.roomInfo.headFrame);
            setHeadDecorate(liveModeView.roomInfo.headDecorate);
        }
    }

    /**
     * Acts only while the call dialog is showing. cancel closes it. Otherwise, for non-hosts only,
     * the label is re-derived from the connecting and applyingMic flags.
     */
    public void updateCallState(boolean cancel) {
        if (callDialog != null && callDialog.isShowing()) {
            if (cancel) {
                callDialog.cancel();
            } else {
                if (!liveModeView.isHost) {
                    if (liveModeView.connecting) {
                        // The label check keeps the current user from being added again when this
                        // runs repeatedly while connected.
                        if (!actionText.getText().toString().equals("下麦")) {
                            callAdapter.addUser(AccountSession.currentUser());
                            actionText.setText("下麦");
                        }
                    } else {
                        actionText.setText(liveModeView.applyingMic ? "取消申请" : "申请上麦");
                    }
                }
            }
        }
    }

    /**
     * Levels 1 and 2 have their own icons, and any other value, including 0 or negatives, uses the
     * level-0 icon. The number is capped, so 1234567890 displays as 999999999.
     */
    public synchronized void setHeatLevel(int heatLevel, int heat) {
        if (heatLevel == 1) {
            heatLevelIcon.setImageResource(R.drawable.live_ic_heat_level_1);
        } else if (heatLevel == 2) {
            heatLevelIcon.setImageResource(R.drawable.live_ic_heat_level_2);
        } else {
            heatLevelIcon.setImageResource(R.drawable.live_ic_heat_level_0);
        }
        heatValueText.setNumberString(String.valueOf(Math.min(heat, 999999999)));
    }
}
