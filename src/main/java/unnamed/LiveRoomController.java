/*
 * Carries out the room's user actions for a LiveModeView: gifts and backpack items, lucky bags,
 * backing music, mic state, fans club, user cards, sharing, private chat, the workshop and the
 * challenge game. Network calls run on ThreadPool and come back through liveModeView.runOnUi or a
 * BaseLoader before any view is touched. The controller owns the gift panel, the music list with
 * its player and index, and the game state. release stops the player and dismisses a gift panel
 * that is still visible.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.qk.flag.module.profile.ProfileFansClubActivity;
import com.qk.lib.common.base.BaseList;
import com.qk.live.R;
import com.qk.live.addaudio.LiveMediaPlayerManager;
import com.qk.live.bean.LiveBoxBean;
import com.qk.live.bean.LiveFansClubPageBean;
import com.qk.live.bean.LiveGiveResultBean;
import com.qk.live.bean.LivePageBoxBean;
import com.qk.live.bean.LiveRoomSeatBean;
import com.qk.live.room.LiveModeView;
import com.qk.live.room.LiveRoomActivity;
import com.qk.live.room.box.LiveBoxResultBean;
import com.qk.live.room.gift.LiveGiftDialog;
import com.qk.live.room.gift.LiveGiveBean;
import com.qk.live.room.music.LiveMusicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间的操作：送礼（礼物面板）、福袋、伴奏、麦克风、粉丝团、资料卡、分享、私信、炼金工坊、
 * 插话大师游戏
 */
public class LiveRoomController {
    public final LiveModeView liveModeView;
    public final LiveRoomActivity activity;

    /**
     * Replaced by a new dialog on every sendGift that gets past its checks; updateGiftPanel and
     * release always work on the last one shown.
     */
    public LiveGiftDialog giftPanel;
    /**
     * One-shot: the dismiss listener reads and clears it, then reports "1" if a gift was given and
     * "0" otherwise, so a stored callback fires at most once.
     */
    public ResultCallback giftPanelCallback;

    /**
     * Playlist for backing music; addMusics keeps its URLs unique, and musicIndex points into it.
     */
    public final List<LiveMusicBean> musics = new ArrayList<>();
    public int musicIndex;
    public LiveMediaPlayerManager musicPlayer;

    public LiveFansClubPageBean fansClubInfo;
    public List<LiveFansClubPageBean.FansBean> fansClub;

    public int panelState;

    /**
     * 插话大师：gameStatus 1 进行中；gameView 为游戏条
     */
    public int gameStatus;
    public View gameView;
    /**
     * running is set by startGame and cleared by resetGame.
     */
    public final GameInfo gameInfo = new GameInfo();

    public static class GameInfo {
        public boolean running;
    }

    public LiveRoomController(LiveModeView liveModeView) {
        this.liveModeView = liveModeView;
        this.activity = liveModeView.activity;
        // gameView is null when the layout has no v_game; showGame and resetGame both check for
        // that.
        gameView = liveModeView.findViewById(R.id.v_game);
    }

    /**
     * 打开礼物面板：tab 1 礼物，0 背包；uid 为派对模式里默认选中的收礼人
     */
    public void sendGift(int tab, long uid, int count) {
        if (!liveModeView.isActive()) {
            return;
        }
        // A panel still on screen is kept, so a second one is never stacked over it.
        if (giftPanel != null && giftPanel.isVisible()) {
            return;
        }
        giftPanel = LiveGiftDialog.newInstance();
        if (liveModeView.isPartyMode && liveModeView.roomInfo.seat != null) {
            List<LiveRoomSeatBean> users = new ArrayList<>();
            for (LiveRoomSeatBean seat : liveModeView.roomInfo.seat) {
                if (seat != null && seat.uid > 0) {
                    // Only occupied seats become recipients, and the flag is written onto the
                    // room's own seat objects. With uid 0 or less, only the first occupied seat is
                    // checked, because users is empty only for it. Otherwise the seat with the
                    // matching uid is checked: for seats with uids 5 and 9 and uid 9, only the
                    // second one is checked, and none is if no seat has that uid.
                    seat.isChecked = uid <= 0 ? users.isEmpty() : seat.uid == uid;
                    users.add(seat);
                }
            }
            giftPanel.setLiveCallUser(users);
        }
        giftPanel.setLiveGiftOnDismissListener(new LiveGiftDialog.LiveGiftOnDismissListener() {
            @Override
            public void OnDismissListener(boolean isGive) {
                // The field is cleared before the call, so a repeated dismiss cannot report twice.
                ResultCallback callback = giftPanelCallback;
                giftPanelCallback = null;
                if (callback != null) {
                    callback.result(isGive ? "1" : "0");
                }
            }

            @Override
            public void onUserDetail(long uid, int role) {
                // The card opens with no name or head, so it is titled with the uid.
                showUserCard(uid, null, null, role);
            }
        });
        giftPanel.loadAndShow(activity, tab, 0);
    }

    /**
     * 送礼：派对模式逐个送给 uids 里的人，其他模式送给主播；送出后更新面板上的金币、钻石
     */
    public void giveGift(final LiveGiveBean bean, boolean quick) {
        final List<Long> toUids = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.uids)) {
            // uids is a comma list and empty pieces are skipped, e.g. "3,,7" gives [3, 7].
            for (String s : bean.uids.split(",")) {
                if (!TextUtils.isEmpty(s)) {
                    toUids.add(Long.parseLong(s));
                }
            }
        }
        // With no ids at all, the anchor (roomInfo.uid) is the only recipient.
        if (toUids.isEmpty()) {
            toUids.add(liveModeView.roomInfo.uid);
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                LiveGiveResultBean last = null;
                for (long toUid : toUids) {
                    // One request per recipient, with a count of at least 1 and the current millis
                    // as a per-request string. The loop stops at the first failure, so the
                    // recipients after it get nothing.
                    LiveGiveResultBean result = liveModeView.dataRepo.giveGift(bean.getGiftId(), Math.max(1, bean.count), 1,
                            false, false, toUid, String.valueOf(System.currentTimeMillis()));
                    if (!result.isOK()) {
                        break;
                    }
                    last = result;
                }
                // Only the last successful result updates the balances; if the first request
                // already fails, done is null and the panel is left as it was.
                final LiveGiveResultBean done = last;
                liveModeView.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (done != null) {
                            updateGiftPanel(done.gold, done.diamond);
                        }
                    }
                });
            }
        });
    }

    /**
     * 使用背包里的一项（送出背包礼物或使用道具）
     */
    public void giveBackpack(LiveGiveBean bean) {
        giveGift(bean, false);
    }

    public void updateGiftPanel(int gold, int diamond) {
        // Skipped when no panel has been shown yet or its gold view is not bound.
        if (giftPanel != null && giftPanel.tvGold != null) {
            giftPanel.tvGold.setText(String.valueOf(gold));
            giftPanel.tvDiamond.setText(String.valueOf(diamond));
        }
    }

    /**
     * 开福袋：结果交给 listener（在主线程）
     */
    public void openBox(final LiveBoxBean bean, final int index, int count, final LiveBoxListener listener) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // count is not sent; the request carries 0, the bag id cast to int, and index.
                final BaseList<LiveBoxResultBean> result = liveModeView.dataRepo.getBoxResult(0, (int) bean.id, index);
                liveModeView.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // A listener gets the raw result whether or not it succeeded. Without one,
                        // only a successful result is shown, as one "name xnum" line per item.
                        if (listener != null) {
                            listener.onBoxResult(result);
                        } else if (result.isOK()) {
                            StringBuilder sb = new StringBuilder();
                            for (LiveBoxResultBean b : result) {
                                sb.append(b.name).append(" x").append(b.num).append("\n");
                            }
                            new PromptDialog(activity, true, "恭喜获得", sb.toString().trim(), "知道了").show();
                        }
                    }
                });
            }
        });
    }

    /**
     * 福袋面板：列出房间的福袋，选中一个打开
     */
    public void resume() {
        // Loads the room's bag page and lists the bag names. Picking entry index opens page.list
        // at that index through liveModeView.openBox with 1, 1 and no listener.
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                return liveModeView.dataRepo.getPageBox(0);
            }

            @Override
            public void loadOK(View view, Object data) {
                final LivePageBoxBean page = (LivePageBoxBean) data;
                if (page.list == null || page.list.isEmpty()) {
                    ToastUtil.show("暂无福袋");
                    return;
                }
                List<String> names = new ArrayList<>();
                for (LiveBoxBean box : page.list) {
                    names.add(box.name);
                }
                ListDialog.create(activity, true, 0, names, new SizeListener() {
                    @Override
                    public void onSizeChanged(int group, int index) {
                        liveModeView.openBox(page.list.get(index), 1, 1, null);
                    }
                }).show();
            }
        };
    }

    /**
     * 播放伴奏：还没有伴奏时先去添加
     */
    public void playMusic() {
        // With an empty playlist, nothing plays and the call hands off to startActivityForMode(1).
        if (musics.isEmpty()) {
            liveModeView.startActivityForMode(1);
            return;
        }
        // The player is created once and reused; every finished track is passed to
        // liveModeView.onMusicFinished whatever its success flag.
        if (musicPlayer == null) {
            musicPlayer = new LiveMediaPlayerManager(activity);
            musicPlayer.setListener(new LiveMediaPlayerManager.Listener() {
                @Override
                public void onPlayFinish(boolean success, String path) {
                    liveModeView.onMusicFinished();
                }

                @Override
                public void onProgress(int position) {
                }
            });
        }
        // An index at or past the end starts again from the first track.
        if (musicIndex >= musics.size()) {
            musicIndex = 0;
        }
        // musicPlaying and the bottom music control change only when play reports success.
        if (musicPlayer.play(musics.get(musicIndex).getUrl(), 0, musicIndex)) {
            liveModeView.musicPlaying = true;
            liveModeView.bottomMenu.setMusicVisibility(View.VISIBLE);
        }
    }

    public void stopMusic() {
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
    }

    public void playNextMusic() {
        if (musics.isEmpty()) {
            return;
        }
        // Advances cyclically, e.g. index 2 of 3 tracks becomes 0, then playMusic plays that
        // track.
        musicIndex = (musicIndex + 1) % musics.size();
        playMusic();
    }

    /**
     * Appends only entries whose URL is not yet listed, which also drops repeats within the same
     * list. TextUtils.equals treats two null URLs as equal. A null list is ignored.
     */
    public void addMusics(List<LiveMusicBean> list) {
        if (list != null) {
            for (LiveMusicBean music : list) {
                boolean exists = false;
                for (LiveMusicBean m : musics) {
                    if (TextUtils.equals(m.getUrl(), music.getUrl())) {
                        exists = true;
                    }
                }
                if (!exists) {
                    musics.add(music);
                }
            }
        }
    }

    public void setMicOn(boolean isOn) {
        // The anchor switches its own stream mic; other users update their mic state with the
        // second argument true.
        if (liveModeView.isHost) {
            liveModeView.setAnchorMic(isOn);
        } else {
            liveModeView.updateMicStatus(isOn, true);
        }
    }

    /**
     * 连麦模式：进入时开始推流；结束回调 callback
     */
    public void setCallMode(boolean mode, boolean fromSDK, ResultCallback callback) {
        // Publishing starts only when call mode is entered from the app, not when the SDK reports
        // it; the callback gets "1" or "0" in both cases.
        if (mode && !fromSDK) {
            CacheCleaner.startPublish();
        }
        if (callback != null) {
            callback.result(mode ? "1" : "0");
        }
    }

    public void showFansClubPanel(boolean show) {
        // A false argument does nothing.
        if (show) {
            showFansClub();
        }
    }

    public void showFansClub() {
        activity.startActivity(new Intent(activity, ProfileFansClubActivity.class).putExtra("anchor_uid", liveModeView.roomInfo.uid));
    }

    /**
     * 魔法世界：幸运礼物的中奖记录
     */
    public void showMagicWorld(boolean done) {
        new LuckyAwardRecordDialog(activity, true).loadFirstPage();
    }

    public void showListenReward() {
        // The prompt appears once the reward request returns; its data is not read.
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                return liveModeView.dataRepo.getListenReward();
            }

            @Override
            public void loadOK(View view, Object data) {
                new PromptDialog(activity, true, "收听奖励", "继续收听即可领取奖励", "知道了").show();
            }
        };
    }

    /**
     * 用户资料卡：@他、看主页
     */
    public void showUserCard(final long uid, final String name, String head, int role) {
        // For your own uid, the profile page opens directly instead of the card.
        if (uid == AccountSession.getUid()) {
            RouteNavigator.openProfile(uid);
            return;
        }
        // The title falls back to the uid when name is empty.
        new PromptDialog(activity, true, TextUtils.isEmpty(name) ? String.valueOf(uid) : name, "ID：" + uid,
                "@TA", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The @ action needs both a chat panel and a name, so a card opened with only a
                // uid never inserts a mention.
                if (liveModeView.chatPanel != null && !TextUtils.isEmpty(name)) {
                    liveModeView.chatPanel.appendAt(name);
                }
            }
        }, "主页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openProfileWithName(uid, name);
            }
        }, true).show();
    }

    public void showUserDialog(long uid, String name, String head) {
        showUserCard(uid, name, head, 0);
    }

    public void share(String from) {
        // The share title falls back to the room title when shareTitle is empty.
        ClickActionHandler.showShareDialog(activity, liveModeView.roomInfo.shareUrl, liveModeView.roomInfo.head,
                TextUtils.isEmpty(liveModeView.roomInfo.shareTitle) ? liveModeView.roomInfo.title : liveModeView.roomInfo.shareTitle, null);
    }

    public void openPrivateMessage() {
        RouteNavigator.openChatPage(0, liveModeView.roomInfo.uid, liveModeView.roomInfo.name, liveModeView.roomInfo.head, 1);
    }

    /**
     * 玩法面板的炼金工坊
     */
    public void openLiveSetting() {
        new LiveWorkshopDialog(activity).reload();
    }

    public void refreshCallList() {
        if (liveModeView.seatPanel != null) {
            liveModeView.seatPanel.refresh();
        }
    }

    public void refreshTop() {
        liveModeView.roomHeader.refreshAnchor(false);
    }

    public void refreshBottom() {
        liveModeView.setLiveMusicHide(liveModeView.musicHidden);
    }

    public void resumeEffects() {
        liveModeView.resetEffectLock(false);
    }

    public void resumeViews() {
        refreshCallList();
    }

    public void release() {
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
        // A hidden panel is left alone; dismissAllowingStateLoss lets this run after the activity
        // has saved its state.
        if (giftPanel != null && giftPanel.isVisible()) {
            giftPanel.dismissAllowingStateLoss();
        }
    }

    /**
     * 插话大师：没有连线时开始一局
     */
    public void stopLineConnect() {
        // Sends challenge type 1 for the current user.
        requestChallenge(1, AccountSession.getUid());
    }

    public void updatePanelState(int state) {
        panelState = state;
    }

    /**
     * 麦克风权限给了之后接受连麦邀请
     */
    public void onPermissionResult() {
        liveModeView.acceptCallInvite();
    }

    public LiveFansClubPageBean getFansClubInfo() {
        return fansClubInfo;
    }

    public void setFansClub(List<LiveFansClubPageBean.FansBean> users) {
        fansClub = users;
    }

    public void showGame() {
        if (gameView != null) {
            gameView.setVisibility(View.VISIBLE);
        }
    }

    public void startGame() {
        gameInfo.running = true;
        showGame();
    }

    public void resetGame() {
        // Unlike startGame, this also resets gameStatus and hides the game bar.
        gameStatus = 0;
        gameInfo.running = false;
        if (gameView != null) {
            gameView.setVisibility(View.GONE);
        }
    }

    public void showGameResult(boolean success, ResultCallback callback) {
        ToastUtil.show(success ? "挑战成功" : "挑战失败");
        if (callback != null) {
            callback.result(success ? "1" : "0");
        }
    }

    public void requestChallenge(final int type, final long uid) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The response is not read; the uid is sent as a string, together with the
                // anchor's room uid.
                liveModeView.dataRepo.submitRoomAction(liveModeView.roomInfo.uid, String.valueOf(uid), "challenge", type);
            }
        });
    }
}
