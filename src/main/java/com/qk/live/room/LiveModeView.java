/*
 * Runs the shared part of a live room screen, with subclasses filling in per-mode behaviour
 * through setCallPanel, handleMsg and setAnchorMic. initLiveMode installs a fresh Handler on the
 * activity and derives the mode flags. initLiveSdk inflates the body and starts getLiveInfo.
 * getLiveInfo enters the room on a pool thread, waits for onEnterRoom to report the SDK result
 * through sdkReady and sdkOk, and then posts initViews and initModules back through the handler
 * before setting liveReady. Incoming room messages pass through onRoomMsg into the message list
 * and into an effect queue, which plays one effect at a time under the effectPlaying lock.
 * Background work checks isActive (checkActive against the repository's requestSeq and activeFlag)
 * before touching views, and exitRoom switches that flag off once and hands teardown to
 * LiveExitRunnable.
 */
package com.qk.live.room;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.qk.lib.common.BaseApplication;
import com.qk.lib.common.view.CommonViewHelper;
import com.qk.live.R;
import com.qk.live.addaudio.LiveAddAudioActivity;
import com.qk.live.bean.LiveBoxBean;
import com.qk.live.bean.LiveFansClubPageBean;
import com.qk.live.bean.LiveGiftEffectBean;
import com.qk.live.bean.LiveMoreBean;
import com.qk.live.bean.LiveRoomBean;
import com.qk.live.bean.LiveRoomRecommendBean;
import com.qk.live.bean.LiveRoomSeatBean;
import com.qk.live.bean.LiveUserBean;
import com.qk.live.room.danmuku.DanMuView;
import com.qk.live.room.msg.LiveEffectMsg;
import com.qk.live.room.pk.LivePkBean;
import com.qk.live.room.pk.LivePkManager;
import com.qk.live.room.redpacket.LiveRedPacketTypeActivity;
import com.qk.live.view.LiveCircleVolume;
import com.qk.live.view.SVGALiveVolumeView;
import com.qk.live.view.dialog.LiveIncomeDialogKotlin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.LiveSeatPanel;
import unnamed.ErrorReporter;
import unnamed.ListDialog;
import unnamed.DanmuHelper;
import unnamed.LiveSvgaManager;
import unnamed.DebugConfig;
import unnamed.PromptDialog;
import unnamed.LiveRoomHeader;
import unnamed.LiveChatPanel;
import unnamed.LiveRoomController;
import unnamed.FollowApi;
import unnamed.Logger2;
import unnamed.LiveRoomCache;
import unnamed.LiveRecommendView;
import unnamed.ThreadPool;
import unnamed.ActivityRouter;
import unnamed.LiveActivityHandler;
import unnamed.BaseLoader;
import unnamed.PermissionChecker;
import unnamed.LiveBottomMenu;
import unnamed.SvgaPlayer;
import unnamed.SizeListener;
import unnamed.DateFormatter;
import unnamed.DensityUtil;
import unnamed.ToastUtil;
import unnamed.LiveRoomRouter;
import unnamed.MessageParser;
import unnamed.BoolCallback;
import unnamed.ChatNavigator2;
import unnamed.LiveRoomManager;
import unnamed.LiveInfoPanel;
import unnamed.ActionRunner;
import unnamed.ResultCallback;
import unnamed.NumberPickerDialog;
import unnamed.AccountSession;
import unnamed.LogBuffer;
import unnamed.RouteNavigator;
import unnamed.MessageStats;
import unnamed.ActivityStack;
import unnamed.LiveMessageList;
import unnamed.LiveSidePanel;
import unnamed.ImageLoader;
import unnamed.LiveEffectManager;
import unnamed.ImageLoader2;
import unnamed.CacheCleaner;
import unnamed.BaseDialog;
import unnamed.Analytics;
import unnamed.ApiResult;
import unnamed.LiveBoxListener;
import unnamed.ChatMessage;
import unnamed.EffectCallback;
import unnamed.AmusementDialog;
import unnamed.LiveEventListener;

/**
 * Abstract base for every room mode. It implements LiveEventListener so the SDK layer can report
 * enter, leave, reconnect, mic and error events straight into the room's state. Most fields are
 * public because helper objects built with `this` (controller, panels, managers, runnables) read
 * and write them directly.
 */
public abstract class LiveModeView extends ConstraintLayout implements LiveEventListener {
    /**
     * Uses the concrete subclass's simple name, so every Logger2.debug line from this base shows
     * which mode view wrote it.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * 数据仓库
     */
    public LiveRoomManager dataRepo = LiveRoomManager.getInstance();
    /**
     * Mirrors the microphone state only after CacheCleaner.openMic or closeMic reports success in
     * setCallMic, so a failed toggle leaves the old value in place.
     */
    public boolean callMic;
    public BaseDialog callInviteDialog;
    /**
     * Requested mic state recorded by updateMicStatus; syncCallMicState snapshots it and compares
     * again after the server call to detect a change made mid-request.
     */
    public boolean callMicIsOn;
    /**
     * When shown, its getExtra value (a Long) overrides the target uid used by acceptMicInvite;
     * otherwise the room id is used.
     */
    public BaseDialog micInviteDialog;
    /**
     * Recomputed on every updateMicIcon call; true only for the current user in party mode while
     * muted, and it makes playMusic refuse with a toast.
     */
    public boolean micForbidden;
    public View extraView;
    /**
     * Single-flight guard for syncCallMicState, cleared by the pool task once its request returns.
     */
    public boolean callMicSyncing;
    public int extraCount;
    public long lastTimeMs;
    public View shareHeatView;
    /**
     * 是否正在连线
     */
    public boolean connecting;
    /**
     * Receives results for request code 103 in handleActivityResult; a null value makes those
     * results a no-op.
     */
    public LiveActivityHandler activityHandler;
    public long roomDateTm;
    /**
     * The countdown notice from showLiveNotice; kept so a second notice is ignored while one is
     * still showing and so the countdown thread can poll isShowing.
     */
    public BaseDialog pendingAlert;
    /**
     * Per-qid last volume used by updateVolume; a stored value of -2 marks that the previous
     * positive level has already been held for one extra read.
     */
    public Map<String, Integer> volumeCache;
    public boolean applyingMic;
    public boolean isOpenCallMic;
    public boolean joining;
    public String extraText;
    public boolean musicHidden;
    /**
     * 动效状态
     */
    public AtomicBoolean effectPlaying = new AtomicBoolean(false);
    /**
     * Gate for queuing and playing effects; exitRoom clears it, and onRoomPause clears it only
     * while it is set, remembering that in effectPaused.
     */
    public boolean canShowEffect = true;
    public boolean acceptEffect = true;
    /**
     * Consumed by the first handleInputResult call in any mode; only in anchor mode does that
     * first message also trigger a heat sync.
     */
    public boolean firstMsgPending = true;
    /**
     * Set by syncRoomHeat before it starts its request; while true, later syncRoomHeat calls
     * return at once.
     */
    public boolean countSyncing;
    public boolean roomOver;
    public boolean musicPlaying;
    public LiveRoomBean roomInfo;
    /**
     * Chat history loaded on a pool thread in initLiveMode and handed to messageList in
     * initRoomEvents; it stays null if the load threw or has not finished by then.
     */
    public List<ChatMessage> roomUsers;
    /**
     * 特效数据
     */
    public List<LiveEffectMsg> effectQueue;
    public LiveEffectManager effectManager;
    public LiveRoomController controller;
    public SimpleDraweeView skinView;
    public LiveRoomActivity activity;
    public String skinTag;
    public LiveRoomFragment fragment;
    public ImageView effectImage;
    /**
     * Same instance as activity.handler after initLiveMode; the post and postDelayed overrides
     * below route through it.
     */
    public Handler handler;
    public TextView titleView;
    /**
     * Compared with dataRepo.requestSeq in checkActive; while the two differ, every isActive call
     * returns false.
     */
    public long lastRoomId;
    public View closeView;
    /**
     * Taken from dataRepo.liveUid, so it is a user id. It is compared with the account uid for
     * isSelfRoom and with message uids in getRoleOf and onRoomMsg.
     */
    public long roomId;
    public View qkTagView;
    public boolean isSelfRoom;
    public LiveRoomHeader roomHeader;
    /**
     * One-shot copy of the activity's justCreated flag, which initLiveMode clears on the activity
     * after copying.
     */
    public boolean justCreated;
    public View followAnchorView;
    public boolean fromFloat2;
    public int pageIndex;
    public int sourceType;
    public BaseDialog noticeDialogView;
    /**
     * Raw mode from the repository. initLiveMode maps 0, 2, 3 and 4 onto the four is*Mode flags,
     * and getLiveInfo exits the room if the server reports a different mode.
     */
    public int roomMode;
    public TextView bulletinView;
    public boolean isAnchorMode;
    public TextView extraTextView;
    public boolean isCallMode;
    public boolean resumePending;
    public boolean isPartyMode;
    public LiveSidePanel sidePanel;
    public boolean isGameMode;
    public LiveMessageList messageList;
    public boolean initDone;
    public LiveInfoPanel infoPanel;
    /**
     * 是否已经进入房间
     */
    public boolean liveReady;
    public LiveSeatPanel seatPanel;
    /**
     * Set by onEnterRoom; getLiveInfo polls it every 10 ms for up to 20 s before deciding the SDK
     * timed out.
     */
    public boolean sdkReady;
    public LiveSvgaManager svgaManager;
    /**
     * Outcome reported by onEnterRoom; getLiveInfo reads it only once sdkReady is true.
     */
    public boolean sdkOk;
    public LivePkManager pkManager;
    /**
     * Message from onEnterRoom. On failure it is the exit reason; on success a non-empty value is
     * still shown in a dialog once the room is set up.
     */
    public String errorMsg;
    public LiveBottomMenu bottomMenu;
    /**
     * Server time at which the room finished setting up; onExitClicked offers the follow prompt
     * only after 300 s have passed since this moment.
     */
    public long syncTime;
    public LiveChatPanel chatPanel;
    /**
     * Ensures the follow-before-leaving prompt in onExitClicked appears at most once per view.
     */
    public boolean alertShown;
    public View bottomView;
    public boolean effectPaused;
    public DanMuView danmuView;
    /**
     * Computed in getLiveInfo as account uid == roomInfo.uid, before the isActive check there.
     */
    public boolean isHost;
    public DanmuHelper danmuHelper;
    public boolean firstShow = true;
    public TextView callApplyCountView;
    /**
     * Tab passed to sendGift when showGiftPanel opens the gift panel without an explicit tab.
     */
    public int defaultTab = 1;
    /**
     * Round-robin position into SvgaPlayer.testFiles for the debug-only SVGA test button.
     */
    public int svgaIndex = 0;
    /**
     * 活动状态标记，房间退出后置为 false
     */
    public boolean activeFlag = true;

    public LiveModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the static skin at url at once, then builds a looping frame animation off the UI
     * thread. The skinView tag holds the first frame URL of the latest request, and the finished
     * animation is installed only if the tag still matches, so a newer call discards older work.
     * An empty url clears the view's controller and leaves any pending tag, and a url without
     * frames sets the tag to null so any in-flight animation is dropped.
     */
    public synchronized void setSkinFrames(String url, final List<String> skinFrames, final int time) {
        skinTag = url;
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(skinView, url);
            if (skinFrames != null && skinFrames.size() > 0) {
                // Token identifying this request. The post-back below compares it with the current
                // tag instead of comparing whole frame lists.
                final String skinTemp = skinFrames.get(0);
                skinView.setTag(skinTemp);
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        final AnimationDrawable animation = new AnimationDrawable();
                        for (int i = 0; i < skinFrames.size(); i++) {
                            // Each frame gets one retry after a 1 s pause; if a frame still fails,
                            // the whole animation is abandoned and only the static image stays.
                            Bitmap b = ImageLoader2.loadBitmap(activity, skinFrames.get(i), false);
                            if (b == null) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                b = ImageLoader2.loadBitmap(activity, skinFrames.get(i), false);
                                if (b == null) {
                                    Logger2.debug(tag, "updateSkin fail " + i + " " + skinFrames.get(i));
                                    return;
                                }
                            }

                            // Checked after each frame so a room that is left mid-decode stops
                            // loading further bitmaps.
                            if (!isActive()) {
                                Logger2.debug(tag, "updateSkin activity finish");
                                return;
                            }
                            // A non-positive time falls back to 100 ms per frame; for example time
                            // 0 with 12 frames gives a 1.2 s loop.
                            animation.addFrame(new BitmapDrawable(b), time > 0 ? time : 100);
                        }
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (skinView.getTag() != null && skinView.getTag().equals(skinTemp)) {
                                    Logger2.debug(tag, "updateSkin activity ok");
                                    skinView.setImageDrawable(animation);
                                    animation.setOneShot(false);
                                    animation.start();
                                } else {
                                    Logger2.debug(tag, "updateSkin activity ok change");
                                }
                            }
                        });
                    }
                });
            } else {
                skinView.setTag(null);
            }
        } else {
            skinView.setController(null);
        }
    }

    @SuppressLint("HandlerLeak")
    public void initLiveMode(LiveRoomActivity activity, LiveRoomFragment fragment) {
        Logger2.info("房间", "初始化直播模式-参数配置");
        this.activity = activity;
        if (activity.handler != null) {
            activity.handler.removeCallbacksAndMessages(null);
        }
        // Exceptions thrown by a subclass's handleMsg are caught here, so one bad message does not
        // end the Handler's dispatch.
        this.activity.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    handleMsg(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        handler = this.activity.handler;
        this.fragment = fragment;
        roomId = dataRepo.liveUid;
        // The room is keyed by the host's uid, so entering your own uid's room marks it as your
        // own.
        isSelfRoom = roomId == AccountSession.getUid();
        if (this.activity.justCreated) {
            this.activity.justCreated = false;
            justCreated = true;
        }
        fromFloat2 = this.activity.fromFloat;
        sourceType = this.activity.source;
        roomMode = dataRepo.mode;
        // A mode value outside 0, 2, 3 and 4 leaves all four flags false, and the base class then
        // runs its non-anchor, non-party branches.
        isAnchorMode = roomMode == 0;
        isCallMode = roomMode == 2;
        isPartyMode = roomMode == 3;
        isGameMode = roomMode == 4;
        volumeCache = new HashMap<>();
        // Loaded in parallel with the rest of setup; exceptions are swallowed, which leaves
        // roomUsers null.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    roomUsers = dataRepo.getRoomMsgHistory(roomId);
                } catch (Exception e) {
                }
            }
        });
        initDone = true;
        Logger2.info("房间", "初始化直播模式-完成");
    }

    /**
     * 刷新标题
     */
    public void refreshTitle() {
        // Safe to call before any subclass assigns titleView; exceptions from a missing roomInfo
        // are caught inside the UI runnable.
        if (titleView == null) {
            return;
        }
        runOnUi(new Runnable() {
            @Override
            public void run() {
                try {
                    titleView.setText(roomInfo.title);
                    titleView.clearFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 每 hot 毫秒取一次房间的更多信息（MSG_POLL，见 pollMoreInfo）
     */
    public int pollInterval;

    /**
     * Removing any queued MSG_POLL first keeps a single polling chain alive even when this is
     * called again with a new interval.
     */
    public void startPolling(int hot) {
        pollInterval = hot;
        handler.removeMessages(LiveModeViewNormal.MSG_POLL);
        handler.sendEmptyMessageDelayed(LiveModeViewNormal.MSG_POLL, hot);
    }

    /**
     * Reschedules MSG_POLL right away, before the fetch finishes and whether or not it succeeds,
     * so the cadence does not depend on network latency. The fetched data is applied on the UI
     * thread only while the view is still active.
     */
    public final void pollMoreInfo() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final LiveMoreBean more = dataRepo.getRoomMoreInfo();
                if (more != null) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (isActive()) {
                                updateMoreInfo(more);
                            }
                        }
                    });
                }
            }
        });
        handler.sendEmptyMessageDelayed(LiveModeViewNormal.MSG_POLL, pollInterval);
    }

    /**
     * 初始化配置
     */
    public void initLiveSdk() {
        // Returns without side effects when the view is already stale, for example after a room
        // switch bumped requestSeq.
        if (!isActive()) {
            Logger2.info("房间", "直播SDK初始化 & 获取直播间信息 同步开始 old");
            return;
        }
        Logger2.info("房间", "直播SDK初始化 & 获取直播间信息 同步开始");
        // Starts the SDK connection with this view as both listener arguments. Its enter result
        // later arrives in onEnterRoom, which releases the wait inside getLiveInfo.
        CacheCleaner.init(activity, this, this, roomId);
        // Started before the body stub is inflated, so the room request runs on the pool during
        // inflation; its view setup comes back later through handler posts.
        getLiveInfo();
        long start = 0;
        // Timing is measured and logged only when DebugConfig.b is set.
        if (DebugConfig.b) {
            start = System.currentTimeMillis();
        }
        Logger2.info("房间", "渲染直播模式-开始");
        ((ViewStub) findViewById(R.id.vs_body)).inflate();
        DensityUtil.applyStatusBarHeight(findViewById(R.id.v_top));
        if (DebugConfig.b) Logger2.info("房间", "渲染直播模式-结束-耗时：" + (System.currentTimeMillis() - start));
    }

    /**
     * Chooses the speaking level shown for one participant. A positive reading is shown and
     * cached. After a zero reading, a previously positive level is shown once more and replaced by
     * -2, so a single silent sample does not make the ring flicker. For example readings 40, 0, 0
     * display 40, 40, 0. With an empty qid the level stays 0. When circleVolumeView is null,
     * avatarView must not be null.
     */
    public void updateVolume(SVGALiveVolumeView avatarView, LiveCircleVolume circleVolumeView, String qid) {
        int muteId = 0;
        if (!TextUtils.isEmpty(qid)) {
            muteId = CacheCleaner.getVolume(qid, callMic);
            if (muteId > 0) {
                volumeCache.put(qid, muteId);
            } else if (volumeCache.containsKey(qid)) {
                try {
                    // Cache values are boxed Integers; any failure while reading them is caught
                    // and leaves muteId as read from CacheCleaner.
                    int last = volumeCache.get(qid);
                    if (last <= 0) {
                        volumeCache.put(qid, 0);
                    } else {
                        // 上次有音量时再保持一次
                        muteId = last;
                        volumeCache.put(qid, -2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (circleVolumeView != null) {
            // A circle view takes the numeric level; otherwise only on/off matters and the SVGA
            // avatar animation starts or stops.
            circleVolumeView.setProgressAnim(muteId);
        } else if (muteId > 0) {
            avatarView.startAnim();
        } else {
            avatarView.stopAnim();
        }
    }

    public void updateVolume(SVGALiveVolumeView avatarView, String qid) {
        updateVolume(avatarView, null, qid);
    }

    /**
     * Runs the whole enter flow on a pool thread. Each exit path quits the server room and calls
     * exitRoom with a reason. The success path waits for the SDK and then posts UI setup. It can
     * call itself once more when the SDK was slow, so the second pass sees sdkReady already true
     * and skips the wait.
     */
    public void getLiveInfo() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.info("房间", "获取直播间信息-开始");
                // Blocking network call; on any path that returns, roomInfo is non-null, because
                // every branch below reads its fields.
                roomInfo = dataRepo.enterLive(false, dataRepo.liveUid, true, false, fromFloat2, sourceType, activity.enterType, activity.contentId);
                isHost = isHostUid(AccountSession.getUid());
                if (!isActive()) {
                    Logger2.info("房间", "获取直播间信息 old");
                    return;
                }
                if (roomInfo.isOK()) {
                    // The server's mode must equal the mode this view was built for; a mismatch
                    // quits, exits and reports both numbers, for example "连接错误3 0".
                    if (roomInfo.mode != roomMode) {
                        Logger2.info("房间", "直播模式不匹配");
                        dataRepo.quitRoom(roomId, false);
                        exitRoom("连接错误" + roomInfo.mode + " " + roomMode, false);
                        Logger2.info("房间", "退出房间");
                        ErrorReporter.report("LiveModeView getLiveInfo", "直播模式错误" + roomInfo.mode + " " + roomMode);
                        return;
                    }
                    // The party subclass additionally demands that both modes equal 3, even when
                    // they already match each other.
                    if (LiveModeView.this instanceof LiveModeViewParty) {
                        if (roomInfo.mode != 3 || roomMode != 3) {
                            Logger2.info("房间", "派对模式不匹配");
                            dataRepo.quitRoom(roomId, false);
                            exitRoom("连接异常" + roomInfo.mode + " " + roomMode, false);
                            Logger2.info("房间", "退出房间");
                            ErrorReporter.report("LiveModeView getLiveInfo", "派对模式错误" + roomInfo.mode + " " + roomMode);
                            return;
                        }
                    }
                    Logger2.info("房间", "获取直播间信息-成功");
                    // A non-zero lastRoomId means this view replaced an earlier room, which is
                    // logged as a room change.
                    if (lastRoomId > 0) {
                        Analytics.onEvent("change_live_room", "room_id", String.valueOf(roomInfo.id));
                    }
                    if (!sdkReady) {
                        Logger2.info("房间", "直播SDK初始化-等待中");
                        long start = System.currentTimeMillis();
                        // Busy-wait of at most 20 s in 10 ms steps for onEnterRoom; the pool
                        // thread is blocked for that time.
                        while (System.currentTimeMillis() - start < 20000) {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (sdkReady) {
                                break;
                            }
                        }
                        Logger2.info("房间", "直播SDK初始化-等待结束");
                        if (!isActive()) {
                            Logger2.info("房间", "获取直播间信息 sdk old");
                            return;
                        }
                        // After 20 s without an SDK answer the room is quit with a timeout
                        // message.
                        if (!sdkReady) {
                            Logger2.info("房间", "直播SDK初始化超时");
                            dataRepo.quitRoom(roomId, false);
                            exitRoom("连接超时", false);
                            Logger2.info("房间", "退出房间");
                            return;
                        }
                        // If the SDK answered only after more than 5 s, the room info fetched
                        // before the wait is treated as too old and the flow restarts. For example
                        // a reply at 7 s refetches, while one at 3 s continues with the current
                        // roomInfo.
                        if (System.currentTimeMillis() - start > 5000) {
                            Logger2.info("房间", "重新获取房间信息");
                            getLiveInfo();
                            return;
                        }
                    }
                    // sdkReady without sdkOk means the SDK refused entry; errorMsg from
                    // onEnterRoom becomes the exit reason.
                    if (!sdkOk) {
                        Logger2.info("房间", "直播SDK初始化失败");
                        dataRepo.quitRoom(roomId, false);
                        exitRoom(errorMsg, false);
                        Logger2.info("房间", "退出房间");
                        return;
                    }
                    // Two nested posts on the shared handler. The first stops the loading
                    // animations, and the second queues the heavy setup as a separate message
                    // behind it.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                activity.stopLoadingAnim();
                                fragment.hideLoadingAnim();
                                Logger2.info("房间", "获取直播间信息-关闭加载动画");
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger2.info("房间", "设置直播间信息-开始");
                                        // Publishes the entered room to the repository before
                                        // initViews and initModules read it.
                                        dataRepo.roomBean = roomInfo;
                                        // initViews must precede initModules, because initModules
                                        // and initRoomEvents use chatPanel and messageList created
                                        // during initViews.
                                        initViews();
                                        Logger2.info("房间", "设置直播间信息-完成initView");
                                        initModules();
                                        Logger2.info("房间", "设置直播间信息-完成initLiveInfo");
                                        LiveRoomCache.saveRecent(roomInfo.uid, roomInfo.head, roomInfo.title);
                                        syncTime = getSysTms();
                                        liveReady = true;
                                        refreshControllerViews();
                                        Logger2.info("房间", "设置直播间信息-完成全部");
                                        // A success from onEnterRoom can still carry a message,
                                        // which is shown once here as an informational dialog.
                                        if (!TextUtils.isEmpty(errorMsg)) {
                                            new PromptDialog(activity, true, null, errorMsg, "知道了").show();
                                        }
                                        if (!TextUtils.isEmpty(roomInfo.promptContent)) {
                                            // promptStyle 0 shows a toast and 1 shows a dialog;
                                            // any other style shows nothing.
                                            if (roomInfo.promptStyle == 0) {
                                                ToastUtil.show(roomInfo.promptContent);
                                            } else if (roomInfo.promptStyle == 1) {
                                                new PromptDialog(activity, true, null, roomInfo.promptContent).show();
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Result code -1001 leaves without an error message and with the second
                    // argument set; every other failure leaves with the server's error text.
                    if (roomInfo.getRC() == -1001) {
                        Logger2.info("房间", "获取直播间信息-直播结束");
                        exitRoom(null, true);
                    } else {
                        Logger2.info("房间", "获取直播间信息-错误 " + roomInfo.getError());
                        exitRoom(roomInfo.getError(), false);
                    }
                }
            }
        });
    }

    /**
     * Used after reconnect recovery; a null bean is ignored, otherwise the room bean is replaced
     * in both places and MSG_REFRESH lets the subclass redraw.
     */
    public void onRoomInfo(LiveRoomBean bean) {
        if (bean == null) {
            return;
        }
        roomInfo = bean;
        dataRepo.roomBean = bean;
        handler.sendEmptyMessage(LiveModeViewNormal.MSG_REFRESH);
    }

    /**
     * Builds per-room helpers once roomInfo and the views exist. Seat panels exist only in anchor
     * and party modes, and SVGA and PK managers only in anchor mode, so pkManager and svgaManager
     * stay null elsewhere and later code checks pkManager before use. effectManager is created
     * first because initRoomEvents immediately plays an entrance effect through it.
     */
    public void initModules() {
        effectManager = new LiveEffectManager(activity, this, roomInfo.mode);
        sidePanel = new LiveSidePanel(this);
        infoPanel = new LiveInfoPanel(this);
        controller = new LiveRoomController(this);
        if (isAnchorMode || isPartyMode) {
            seatPanel = new LiveSeatPanel(this);
        }
        if (isAnchorMode) {
            svgaManager = new LiveSvgaManager(activity, this);
        }
        if (isAnchorMode) {
            pkManager = new LivePkManager(activity, this);
        }
        initRoomEvents();
        setCallPanel(false);
        if (!TextUtils.isEmpty(roomInfo.hotSpeak)) {
            chatPanel.setHotSpeak(roomInfo.hotSpeak);
        }
        // Registers this view for room messages, which then reach onRoomMsg.
        MessageParser.getInstance().register(roomId, this);
        // These empty messages are dispatched to the subclass's handleMsg through the shared
        // handler.
        handler.sendEmptyMessage(101);
        handler.sendEmptyMessage(102);
        handler.sendEmptyMessage(103);
        handler.sendEmptyMessage(105);
        // Starts the 30 s more-info polling cycle driven by MSG_POLL.
        startPolling(30000);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A one-off extra fetch right after setup; unlike pollMoreInfo it applies the
                // result without an isActive check.
                final LiveMoreBean more = dataRepo.getRoomExtra();
                if (more != null) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            updateMoreInfo(more);
                        }
                    });
                }
            }
        });
    }

    /**
     * Creates the effect queue, announces the current user's own entrance, fills the message list,
     * and schedules delayed checks. Entrance is skipped for the host, for roles 1 and 5, and for
     * invisible users.
     */
    public void initRoomEvents() {
        new ArrayList<>();
        effectQueue = new ArrayList<>();
        if (!isHost) {
            if (roomInfo.role != 1 && roomInfo.role != 5 && !roomInfo.isInvisible) {
                ChatMessage msg = new ChatMessage();
                msg.type = 5;
                msg.uid = AccountSession.getUid();
                msg.nickname = AccountSession.getNickname();
                msg.head = AccountSession.getHead();
                msg.level = AccountSession.getLevel();
                // getRoleOf can replace the server role with a room-specific one, such as 2 when
                // the viewer is the room's owner uid.
                msg.role = getRoleOf(AccountSession.getUid(), roomInfo.role);
                msg.comingBgUrl = roomInfo.comingBgUrl;
                msg.comingBgSvga = roomInfo.comingBgSvga;
                msg.comingPrefix = roomInfo.comingPrefix;
                msg.comingSuffix = roomInfo.comingSuffix;
                msg.enterEffectId = roomInfo.enterEffectId;
                msg.enterEffectSvgaUrl = roomInfo.enterEffectSvgaUrl;
                msg.enterEffectSvgaFillType = roomInfo.enterEffectSvgaFillType;
                addChatMessage(msg);
                // Coming back from the floating window counts only for this first entrance, so the
                // flag is cleared once used.
                if (fromFloat2) {
                    fromFloat2 = false;
                }
            }
        }
        // roomUsers may still be null if the history load has not finished or failed.
        messageList.setData(roomUsers);
        // In anchor rooms that are not your own, and in every party room, a heat sync fires after
        // 120 s and a permission check after 300 s. Both are posted on the shared handler, so a
        // later initLiveMode removes them if they have not run.
        if (isAnchorMode) {
            if (!isSelfRoom) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncRoomHeat();
                    }
                }, 120 * 1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Evaluated when the 300 s timer fires, not when it was scheduled, so
                            // a role or room-over change in between is respected.
                            if (!isHost && !roomOver) {
                                ThreadPool.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        dataRepo.hasPermission(2);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 300 * 1000);
            }
        } else if (isPartyMode) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    syncRoomHeat();
                }
            }, 120 * 1000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!roomOver) {
                            ThreadPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    dataRepo.hasPermission(2);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 300 * 1000);
        }
    }

    /**
     * 显示礼物列表
     */
    public void showGiftPanel() {
        sendGift(defaultTab, 0);
    }

    /**
     * 显示礼物列表，礼物面板关闭时回调
     */
    public void showGiftPanel(ResultCallback callback) {
        // The callback is stored on the controller before the panel opens, so the controller can
        // call it when the panel closes.
        controller.giftPanelCallback = callback;
        showGiftPanel();
    }

    /**
     * 下麦：通知服务器离开麦位（结果由房间消息带回）
     */
    public void leaveMic(final boolean byUser, boolean notify) {
        // The server request runs on the pool. On success the UI leaves call-mic state only if
        // still connecting, and refreshes the hint either way; a failed request changes nothing
        // locally.
        if (!isActive()) {
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (dataRepo.updateSeat(AccountSession.getUid(), 2, null, 0)) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (connecting) {
                                connecting = false;
                                setCallMic(false, false);
                                onLeaveMic(true, null);
                            }
                            updateHint();
                        }
                    });
                }
            }
        });
    }

    public abstract void setCallPanel(boolean force);

    /**
     * Opens the gift flow with a count of 0.
     */
    public void sendGift(int i, long gid) {
        sendGiftWithCount(i, gid, 0);
    }

    /**
     * Only anchor and party rooms show recommendations; the view is constructed with this room and
     * no reference is kept here.
     */
    public void showRecommend() {
        if (isAnchorMode || isPartyMode) {
            new LiveRecommendView(activity, this);
        }
    }

    public void sendGiftWithCount(int i, long gid, int count) {
        controller.sendGift(i, gid, count);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        View vTest = findViewById(R.id.v_test);
        // The test trigger only appears in debug builds and cycles through the SVGA test files.
        if (vTest != null && BaseApplication.isDebug()) {
            vTest.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSvgaTest();
                }
            });
            vTest.setVisibility(View.VISIBLE);
        }
        initCloseButton();
        shareHeatView = findViewById(R.id.v_share_heat);
        skinView = (SimpleDraweeView) findViewById(R.id.iv_skin);
        effectImage = (ImageView) findViewById(R.id.iv_bg_effect);
        roomHeader = new LiveRoomHeader(activity, this);
        if (isAnchorMode) {
            // The official-room tag is shown only for anchor rooms marked isQK.
            if (roomInfo.isQK) {
                qkTagView = findViewById(R.id.v_qk_room_tag);
                qkTagView.setVisibility(View.VISIBLE);
            }
        }
        followAnchorView = findViewById(R.id.v_follow_anchor);
        // In anchor mode the button follows the host uid; party mode instead follows the room, and
        // other modes attach no listener.
        if (isAnchorMode) {
            followAnchorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Map<String, String> maps = new HashMap<>();
                        maps.put("type", "1");
                        maps.put("official", roomInfo.isQK ? "1" : "0");
                        maps.put("room_id", String.valueOf(roomInfo.id));
                        Analytics.onEvent("live_room_click_head_below_follow", maps);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    followAnchor(null);
                }
            });
        } else if (isPartyMode) {
            // The party room's 关注 follows the room, as its exit prompt does.
            followAnchorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    followRoom();
                }
            });
        }
        initMicPanel();
        initCommentView();
        bottomMenu = new LiveBottomMenu(activity, this, roomInfo);
        bottomView = findViewById(R.id.v_bottom);
        findViewById(R.id.v_call).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallClicked();
            }
        });
        callApplyCountView = (TextView) findViewById(R.id.tv_call_apply_count);
        // In anchor mode the gift button is swapped for the profit button, which opens the income
        // dialog for the host and the gift panel for everyone else.
        if (isAnchorMode) {
            findViewById(R.id.v_give).setVisibility(GONE);
            findViewById(R.id.v_profit).setVisibility(VISIBLE);
            findViewById(R.id.v_profit).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isHost) {
                        new LiveIncomeDialogKotlin().show(activity);
                    } else {
                        showGiftPanel();
                    }
                }
            });
        } else {
            findViewById(R.id.v_give).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGiftPanel();
                }
            });
        }
        if (isPartyMode) {
            findViewById(R.id.v_amusement).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent("live_room_click_gameplay", "room_id", String.valueOf(roomInfo.id));
                    new AmusementDialog(activity, LiveModeView.this, true).show();
                }
            });
        }
        findViewById(R.id.v_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendShare("live_room_click_anchor_share");
            }
        });
        if (isPartyMode || isAnchorMode) {
            findViewById(R.id.iv_msg).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent("live_room_private_message_open", "room_id", String.valueOf(roomInfo.id));
                    openPrivateMessage();
                }
            });
        }
        // The danmaku view is prepared before the helper attaches to it.
        danmuHelper = new DanmuHelper(activity);
        danmuView = (DanMuView) findViewById(R.id.v_danmaku_container_room);
        danmuView.prepare();
        danmuHelper.attach(danmuView);
    }

    /**
     * Launch failures are swallowed, so callers get no signal that nothing opened.
     */
    public void startActivitySafe(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void startActivityForResultSafe(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the activity's progress dialog; any exception is ignored, which lets pool-thread paths
     * call it without guarding.
     */
    public void showLoading(String msg, boolean cancelable) {
        try {
            activity.showProgressDialogWithText(msg, cancelable);
        } catch (Exception e) {
        }
    }

    public void dismissLoading() {
        try {
            activity.hideProgressDialog();
        } catch (Exception e) {
        }
    }

    /**
     * Same call as dismissLoading. Admin actions call it from pool threads, and any exception is
     * dropped.
     */
    public void hideLoading() {
        try {
            activity.hideProgressDialog();
        } catch (Exception e) {
        }
    }

    public void initCommentView() {
        chatPanel = new LiveChatPanel(activity, this);
    }

    /**
     * Anchor rooms let only the host play. A party user muted by updateMicIcon is refused. Every
     * other case reaches the controller, including call and game modes.
     */
    public void playMusic() {
        if (!isHost && isAnchorMode) {
            ToastUtil.show("仅主播可以播放");
        } else if (isPartyMode && micForbidden) {
            ToastUtil.show("您已被闭麦，当前不能播放音乐");
        } else {
            controller.playMusic();
        }
    }

    /**
     * Clears the local flag and hides the music entry before asking the controller to stop.
     */
    public void stopMusic() {
        musicPlaying = false;
        bottomMenu.setMusicVisibility(View.GONE);
        controller.stopMusic();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initMicPanel() {
        messageList = new LiveMessageList(activity, this);
    }

    public void showRoomAnim() {
        // A 200 ms delay on the shared handler; bottomView is made visible before its show
        // animation starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatPanel.showAnim();
                messageList.showAnim();
                bottomView.setVisibility(View.VISIBLE);
                bottomView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.live_animator_room_show));
            }
        }, 200);
    }

    /**
     * Exit is tracked before onExitClicked decides which dialog, if any, appears.
     */
    public void initCloseButton() {
        closeView = findViewById(R.id.v_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent("live_room_click_exit", "room_id", String.valueOf(roomInfo.id));
                onExitClicked();
            }
        });
    }

    public void setMicOn(boolean isOn) {
        controller.setMicOn(isOn);
    }

    public void showFansClubPanel() {
        controller.showFansClubPanel(true);
    }

    /**
     * checkLoginOrNot returns true when the user must log in first, so a true result stops here.
     */
    public void showMagicWorld() {
        Map<String, String> maps = new HashMap<>();
        maps.put("from", "直播间_魔法世界");
        if (checkLoginOrNot(null, null, null, maps)) {
            return;
        }
        controller.showMagicWorld(false);
    }

    /**
     * True only while this view belongs to the current request sequence and activeFlag is still
     * true; passing (true, true) leaves the flag unchanged.
     */
    public boolean isActive() {
        return checkActive(true, true);
    }

    public void showMagicWorldDone(final ResultCallback callback) {
        Map<String, String> maps = new HashMap<>();
        maps.put("from", "直播间_魔法世界");
        if (checkLoginOrNot(null, null, null, maps)) {
            return;
        }
        controller.showMagicWorld(true);
    }

    /**
     * Returns true only when lastRoomId equals dataRepo.requestSeq and activeFlag equals state; in
     * that case the flag is set to target. exitRoom calls (true, false): the first call returns
     * true and turns the flag off, and every later isActive returns false.
     */
    public synchronized boolean checkActive(boolean state, boolean target) {
        if (lastRoomId != dataRepo.requestSeq) {
            Logger2.info("房间", "isActive old");
            return false;
        } else if (activeFlag == state) {
            activeFlag = target;
            return true;
        } else {
            // Reached only when activeFlag differs from state, so this always yields false.
            return activeFlag == state;
        }
    }

    public void stopLineConnect() {
        // An active PK line connection blocks the stop; the user must close it first.
        if ((pkManager != null) && (pkManager.lineBean != null)) {
            ToastUtil.show("请先关闭连线");
        } else {
            controller.stopLineConnect();
        }
    }

    /**
     * Requires roomInfo to be set; it compares against the room bean's uid, not roomId.
     */
    public boolean isHostUid(long uid) {
        return uid == roomInfo.uid;
    }

    public void setLiveMusicHide(boolean state) {
        this.musicHidden = state;
        // The music entry is visible only when not hidden and the current user is the host.
        bottomMenu.setMusicVisibility(!state && isHost ? View.VISIBLE : View.GONE);
    }

    public boolean isVisitor() {
        return AccountSession.isVisitor();
    }

    /**
     * Writes the reason other screens should refuse actions into dataRepo.sessionId; null means
     * nothing is blocked. A host or a role-5 user always gets the live message, whatever the mic
     * state.
     */
    public void updateHint() {
        if (!isHost && roomInfo.role != 5) {
            if (connecting) {
                dataRepo.sessionId = "正在连麦中，不可操作";
            } else if (applyingMic) {
                dataRepo.sessionId = "申请连麦中，不可操作";
            } else {
                dataRepo.sessionId = null;
            }
        } else {
            dataRepo.sessionId = "正在直播中，不可操作";
        }
    }

    public void refreshHint() {
        updateHint();
    }

    public void updateSwitchEnabled() {
        if (isAnchorMode && !isSelfRoom && !isHost && !connecting) {
            activity.setSwitchEnabled(true);
        } else {
            activity.setSwitchEnabled(false);
        }
    }

    /**
     * Party rooms can override the role. The best user gets 7, the bean's uid gets 2, and the room
     * id's uid gets 6, checked in that order, so a best user who is also the owner still gets 7.
     * Other modes override only the bean's uid, to 2. Anyone else keeps the role passed in.
     */
    public int getRoleOf(long uid, int role) {
        if (LiveModeView.this.isPartyMode) {
            if (roomInfo.bestUserUid != 0 && uid == roomInfo.bestUserUid) {
                return 7;
            }
            if (uid == roomInfo.uid) {
                return 2;
            }
            if (uid == roomId) {
                return 6;
            }
        } else {
            if (uid == roomInfo.uid) {
                return 2;
            }
        }
        return role;
    }

    public LiveUserBean findCallUser(long uid) {
        // A uid of 0 or less, or a missing list, gives null; otherwise the first matching entry is
        // returned.
        if (uid > 0 && roomInfo.callList != null) {
            try {
                for (LiveUserBean u : roomInfo.callList) {
                    if (u.uid == uid) {
                        return u;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public LiveRoomSeatBean findSeat(long uid) {
        if (uid > 0 && roomInfo.seat != null) {
            try {
                for (LiveRoomSeatBean u : roomInfo.seat) {
                    if (u.uid == uid) {
                        return u;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The seat list takes priority; the call list is searched only when there is no seat list.
     * Exceptions are logged and yield false.
     */
    public boolean isOnMic(long uid) {
        try {
            if (roomInfo.seat != null) {
                for (LiveRoomSeatBean u : roomInfo.seat) {
                    if (u.uid == uid) {
                        return true;
                    }
                }
            } else if (roomInfo.callList != null) {
                for (LiveUserBean u : roomInfo.callList) {
                    if (u.uid == uid) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void refreshCallList() {
        controller.refreshCallList();
    }

    public void enterRoom(long roomId) {
        enterRoom(roomId, "");
    }

    public void enterRoom(long roomId, String state) {
        // The hint is refreshed before navigating, so the target screen sees the current block
        // reason.
        updateHint();
        RouteNavigator.enterRoom(roomId, state, true);
    }

    public void setHeadDecorate(String s) {
        roomInfo.headDecorate = s;
        roomHeader.setHeadDecorate(s);
    }

    /**
     * When the controller reports a result, the host is treated as followed and the follow button
     * is hidden.
     */
    public void setCallMode(boolean mode, boolean fromSDK) {
        controller.setCallMode(mode, fromSDK, new ResultCallback() {
            @Override
            public void result(String result) {
                roomInfo.followState = 2;
                followAnchorView.setVisibility(View.GONE);
            }
        });
    }

    public void setHeadFrame(String s) {
        roomInfo.headFrame = s;
        roomHeader.setHeadFrame(s);
    }

    /**
     * 输入结果返回
     */
    public void handleInputResult(String data) {
        // Stale views drop input. The first message sent schedules a heat sync 1 s later in anchor
        // mode, and the flag is consumed even in other modes.
        if (!isActive()) {
            return;
        }
        MessageParser.getInstance().sendMessage(roomId, data);
        if (firstMsgPending) {
            firstMsgPending = false;
            if (isAnchorMode) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncRoomHeat();
                    }
                }, 1 * 1000);
            }
        }
    }

    public void releaseController() {
        if (controller != null) {
            controller.release();
        }
    }

    /**
     * Runs only when the follow button is still visible and the user is a non-host in anchor mode,
     * or anyone in party mode. countSyncing is set before the request, so later calls return at
     * once.
     */
    public final synchronized void syncRoomHeat() {
        if (countSyncing) {
            return;
        }
        try {
            if (followAnchorView.getVisibility() == VISIBLE &&
                    ((isAnchorMode && !isHost) || isPartyMode)) {
                countSyncing = true;
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dataRepo.hasPermission(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumeController() {
        controller.resume();
    }

    public boolean isCurrentRoom(long rid) {
        return rid == roomId;
    }

    public boolean checkLogin(View maskView, String desc) {
        return checkLoginOrNot(maskView, desc, null, null);
    }

    public boolean checkLogin(View maskView, String desc, Map<String, String> maps) {
        return checkLoginOrNot(maskView, desc, null, maps);
    }

    public boolean checkLoginOrNot(View maskView, String desc, View.OnClickListener listener, Map<String, String> maps) {
        try {
            return activity.checkLoginAndTrack(maskView, desc, listener, "touch_enter_login_page", maps);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Routing through the shared handler puts view runnables in the same queue as handleMsg
     * messages, so the next initLiveMode clears them too. If handler is null the exception falls
     * back to the View's own queue.
     */
    @Override
    public boolean post(Runnable action) {
        try {
            handler.post(action);
            return true;
        } catch (Exception e) {
            return super.post(action);
        }
    }

    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        try {
            handler.postDelayed(action, delayMillis);
            return true;
        } catch (Exception e) {
            return super.postDelayed(action, delayMillis);
        }
    }

    /**
     * Silently does nothing if the activity is gone or the call throws.
     */
    public void runOnUi(Runnable runnable) {
        try {
            activity.runOnUiThread(runnable);
        } catch (Exception e) {
        }
    }

    /**
     * A diagnostics-only request: it fetches user info for the current room id, or the
     * repository's live id before roomInfo exists, and flushes whether the result was null or its
     * result code into a LogBuffer. loadOK is left empty.
     */
    public void confirmLive() {
        Logger2.debug(tag, "confirmLive");
        final LogBuffer logBuffer = new LogBuffer();
        logBuffer.append("start");
        new BaseLoader(activity, false) {
            @Override
            public Object loadData() {
                return dataRepo.requestUserInfo(roomInfo != null ? roomInfo.id : dataRepo.getLiveId());
            }

            @Override
            public void loadEnd(View view, Object data) {
                if (data == null) {
                    Logger2.debug(tag, "confirmLive null");
                    logBuffer.append("null");
                } else {
                    ApiResult result = (ApiResult) data;
                    Logger2.debug(tag, "confirmLive rc " + result.getRC());
                    logBuffer.append("rc " + result.getRC());
                }
                logBuffer.flush("confirmLive");
            }

            @Override
            public void loadOK(View view, Object data) {
            }
        };
    }

    public SpannableString highlightText(String start, String highlight, String end) {
        return CommonViewHelper.buildColorText(start, highlight, -13265153, end);
    }

    /**
     * Decides what the close button does, in priority order. A stale view does nothing. An open
     * input is closed, and an expanded list is collapsed. A blocked exit stops. An own anchor or
     * party room gets a close-room flow. Call mode gets exit-or-minimize. A non-host who has
     * stayed over 300 s without following gets a one-time follow prompt. Everyone else gets the
     * plain exit dialog.
     */
    public void onExitClicked() {
        if (!isActive()) {
            return;
        }
        if (chatPanel.isInputShowing()) {
            chatPanel.hideInput();
            return;
        }
        if (messageList.isExpanded()) {
            messageList.collapse();
            return;
        }
        if (!canExit()) {
            return;
        }
        if (isOwnRoom()) {
            if (isAnchorMode) {
                // An own anchor room cannot be closed during a PK or a ranked match; the user is
                // told to end it first.
                if (pkManager.pkBean != null) {
                    ToastUtil.show("请先结束当前PK~");
                    return;
                } else if (pkManager.rankBean != null) {
                    ToastUtil.show("请先结束当前排位赛哦~");
                    return;
                } else {
                    // Whole minutes on air from server time; for example 45 minutes selects the
                    // one-hour text, and anything from 60 up selects the third.
                    long minute = (getSysTms() - roomInfo.start) / 1000 / 60;
                    String txt1 = null;
                    if (minute < 30) {
                        txt1 = "播满30分钟会有更高热度曝光噢";
                    } else if (minute < 60) {
                        txt1 = "每天播满1小时会有更高收益噢";
                    } else {
                        txt1 = "更多小耳朵正在赶来收听的路上";
                    }
                    // A live line connection replaces the encouragement text and the button labels
                    // with a connection warning.
                    final String txt = pkManager.lineBean != null ? "正在连线中\n确认关闭直播间?" : txt1;
                    final Map<String, String> params = new HashMap<>();
                    params.put("room_id", String.valueOf(roomInfo.id));
                    final BaseDialog baseDialog = new PromptDialog(activity, true,
                            pkManager.lineBean != null ? null : "确定要关播吗？", txt,
                            pkManager.lineBean != null ? "确认" : "确认关播", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.onEvent("live_room_click_exit_broadcast_end_define", "room_id",
                                    String.valueOf(roomInfo.id));
                            params.put("type", "1");
                            Analytics.onEvent("live_room_click_exit_broadcast_end", params);
                            if (pkManager.lineBean != null) {
                                Analytics.onEvent("click_live_line_close_live_room_btn", params);
                            }
                            exitOrCloseRoom();
                        }
                    }, pkManager.lineBean != null ? "取消" : "继续直播", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.onEvent("live_room_click_exit_broadcast_end_cancel", "room_id",
                                    String.valueOf(roomInfo.id));
                            params.put("type", "2");
                            Analytics.onEvent("live_room_click_exit_broadcast_end", params);
                            if (pkManager.lineBean != null) {
                                params.put("type", "0");
                                Analytics.onEvent("click_live_line_close_live_room_btn", params);
                            }
                        }
                    }, true);
                    baseDialog.show();
                }
            } else if (isPartyMode) {
                // A party owner chooses between leaving, which keeps the room open and exits
                // locally, and closing, which needs a second confirmation before exitOrCloseRoom.
                NumberPickerDialog.create(activity, Arrays.asList("退出房间", "关闭房间"), new ResultCallback() {
                    @Override
                    public void result(String result) {
                        switch (result) {
                            case "退出房间":
                                Analytics.onEvent("live_room_click_exit_room_btn", "room_id", String.valueOf(roomInfo.id));
                                dataRepo.setRoomState(0);
                                Logger2.info("房间", "正在退出房间");
                                exitRoom(null, false);
                                break;
                            case "关闭房间":
                                Analytics.onEvent("live_room_click_close_room_btn", "room_id", String.valueOf(roomInfo.id));
                                final BaseDialog baseDialog = new PromptDialog(activity, true,
                                        null, "确认结束本次直播?", "取消", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Analytics.onEvent("live_room_click_exit_broadcast_end_cancel", "room_id",
                                                String.valueOf(roomInfo.id));
                                    }
                                }, "确定", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        exitOrCloseRoom();
                                    }
                                }, true);
                                baseDialog.show();
                                break;
                        }
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.onEvent("live_room_click_exit_broadcast_end_cancel", "room_id",
                                String.valueOf(roomInfo.id));
                    }
                }).show();
            } else {
                final BaseDialog baseDialog = new PromptDialog(activity, true,
                        null, "确认结束本次直播?", "取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.onEvent("live_room_click_exit_broadcast_end_cancel", "room_id",
                                String.valueOf(roomInfo.id));
                    }
                }, "确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.onEvent("live_room_click_exit_broadcast_end_define", "room_id",
                                String.valueOf(roomInfo.id));
                        exitOrCloseRoom();
                    }
                }, true);
                baseDialog.show();
            }
        } else if (isCallMode) {
            final BaseDialog baseDialog = new PromptDialog(activity, true,
                    null, "是否确认退出直播间？", "退出", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent("live_room_click_exit_view_exit", "room_id", String.valueOf(roomInfo.id));
                    exitOrCloseRoom();
                }
            }, "最小化", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    minimizeRoom();
                }
            }, true);
            baseDialog.show();
        } else if (!alertShown && !isHost &&
                followAnchorView.getVisibility() == View.VISIBLE &&
                getSysTms() - syncTime > 300 * 1000) {
            alertShown = true;
            BaseDialog baseDialog = new PromptDialog(activity, false,
                    true, null, isPartyMode ? "关注房间获取更多内容" : "关注主播不迷路",
                    "最小化", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent("live_room_click_exit_view_alert_minimize", "room_id", String.valueOf(roomInfo.id));
                    minimizeRoom();
                }
            }, isPartyMode ? "关注房间" : "关注直播间", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent("live_room_click_exit_view_alert_follow", "room_id", String.valueOf(roomInfo.id));
                    if (isPartyMode) {
                        followRoom();
                    } else {
                        followAnchor(null);
                    }
                }
            }, true);
            baseDialog.setOnCloseClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent("live_room_click_exit_view_alert_close", "room_id", String.valueOf(roomInfo.id));
                    final BaseDialog baseDialog = new PromptDialog(activity, true,
                            null, connecting ? "您正在连麦中，确认退出房间？" : "是否确认退出直播间？",
                            "退出", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Analytics.onEvent("live_room_click_exit_view_exit", "room_id", String.valueOf(roomInfo.id));
                            exitOrCloseRoom();
                        }
                    }, "最小化", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            minimizeRoom();
                        }
                    }, true);
                    baseDialog.show();
                }
            }, true);
            baseDialog.show();
        } else {
            BaseDialog baseDialog = new PromptDialog(activity, true,
                    null, connecting ? "您正在连麦中，确认退出房间？" : "是否确认退出直播间？",
                    "退出", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent("live_room_click_exit_view_exit", "room_id", String.valueOf(roomInfo.id));
                    exitOrCloseRoom();
                }
            }, "最小化", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    minimizeRoom();
                }
            }, true);
            baseDialog.show();
        }
    }

    /**
     * Refuses while hosting, connected or applying for the mic. Otherwise the window slides down
     * over 200 ms, is hidden, and is reset to Y 0 so it appears in place when restored, and the
     * floating window takes over.
     */
    public final void minimizeRoom() {
        Analytics.onEvent("live_room_click_exit_view_minimize", "room_id", String.valueOf(roomInfo.id));
        if (isHost) {
            ToastUtil.show("正在直播中，无法最小化");
            return;
        }
        if (connecting) {
            ToastUtil.show("正在连麦中，无法最小化");
            return;
        }
        if (applyingMic) {
            ToastUtil.show("申请连麦中，无法最小化");
            return;
        }
        Analytics.onEvent("live_room_rank_click_user_head", "room_id", "" + roomInfo.id);
        ActivityStack.onMinimize();
        final View decorView = activity.getWindow().getDecorView();
        ObjectAnimator animator = ObjectAnimator.ofFloat(decorView, "Y", new float[]{0.0F, DensityUtil.screenHeight}).setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                decorView.setVisibility(GONE);
                decorView.setY(0.0F);
                ActivityRouter.showFloat(activity, -1, -1, false);
                LiveRoomRouter.minimizeTime = System.currentTimeMillis();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Sends the list of qids the SDK should treat as on mic, and only when connected, hosting and
     * with a room bean. Party rooms use the seats. Other rooms use the call list plus the PK line
     * partner, or else the ranked opponent. A null list throws, which is caught, and nothing is
     * sent.
     */
    public void updateMicList() {
        if (CacheCleaner.connected && isHost && roomInfo != null) {
            try {
                List<String> micList = new ArrayList<>();
                if (isPartyMode) {
                    for (LiveRoomSeatBean u : roomInfo.seat) {
                        micList.add(u.qid);
                    }
                } else {
                    for (LiveUserBean u : roomInfo.callList) {
                        micList.add(u.qid);
                    }
                    if (pkManager != null) {
                        LivePkBean lineBean = pkManager.lineBean;
                        if (lineBean != null) {
                            micList.add(lineBean.qid);
                        } else if (pkManager.rankBean != null) {
                            micList.add(pkManager.rankBean.qid);
                        }
                    }
                }
                CacheCleaner.setMicList(micList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts when the requested state differs from callMic, or when with forces a repeat. callMic
     * changes only when CacheCleaner reports success. Success toasts are suppressed in silent
     * mode, while failures always ask the user to re-enter the room.
     */
    public void setCallMic(final boolean callMic, boolean with) {
        Logger2.debug(tag, "setCallMic : " + this.callMic + " to " + callMic + (with ? " must" : ""));
        if (this.callMic != callMic || with) {
            if (callMic) {
                if (CacheCleaner.openMic()) {
                    this.callMic = true;
                    if (!CacheCleaner.isSilent()) {
                        ToastUtil.show("已打开麦克风");
                    }
                } else {
                    ToastUtil.show("打开麦克风失败，请重新进入房间");
                }
            } else {
                if (CacheCleaner.closeMic()) {
                    this.callMic = false;
                    if (!CacheCleaner.isSilent()) {
                        ToastUtil.show("已关闭麦克风");
                    }
                } else {
                    ToastUtil.show("关闭麦克风失败，请重新进入房间");
                }
            }
        }
    }

    public void applyMicStatus(boolean callMic, boolean byUser) {
        updateMicStatus(callMic, byUser);
    }

    public void openPrivateMessage() {
        controller.openPrivateMessage();
    }

    /**
     * 退出直播间
     *
     * @param msg 错误消息
     */
    public synchronized void exitRoom(String msg, final boolean by) {
        if (activity.changeActive(true, false)) {
            checkActive(true, false);
            canShowEffect = false;
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.qk.live.LIVE_EXIT"));
            MessageParser.getInstance().release();
            runOnUi(new LiveExitRunnable(this, by, msg));
        } else if (!by && !activity.isFinishing()) {
            activity.closeRoom();
        }
    }

    /**
     * Party rooms also grant permission to a user who is currently connecting. Own room, host,
     * roles 3 and 5, official and admin accounts qualify in every mode.
     */
    public boolean hasMicPermission() {
        if (roomMode == 3) {
            return (connecting || isSelfRoom || isHost ||
                    roomInfo.role == 3
                    || roomInfo.role == 5
                    || AccountSession.isOfficial() || AccountSession.isAdmin());

        }
        return (isSelfRoom || isHost ||
                roomInfo.role == 3 ||
                roomInfo.role == 5
                || AccountSession.isOfficial() || AccountSession.isAdmin());
    }

    /**
     * In call and game modes the host or owner can never exit here. In other modes the host of an
     * official room, unless role 5, is shown a dialog and blocked. Everyone else may exit.
     */
    public final boolean canExit() {
        if (isCallMode || isGameMode) {
            if (isHost || isSelfRoom) {
                return false;
            }
        } else {
            if (roomInfo.isQK && isHost && roomInfo.role != 5) {
                new PromptDialog(activity, true, null, "您还在直播中，无法关闭直播间", "知道了").show();
                return false;
            }
        }
        return true;
    }

    public void openRedPacket() {
        if (!isActive()) {
            return;
        }
        Intent intent = new Intent(activity, LiveRedPacketTypeActivity.class);
        intent.putExtra("room_id", roomInfo.id);
        startActivitySafe(intent);
    }

    /**
     * 退出或关闭直播间
     */
    public void exitOrCloseRoom() {
        // An owner's room is closed on the server first; exitRoom runs only if that returns true,
        // so a failed close keeps the user in the room. Anyone else exits locally at once and the
        // server quit runs afterwards, with its result only logged.
        if (!canExit()) {
            return;
        }
        if (isOwnRoom()) {
            Logger2.info("房间", "正在关闭房间");
            new BaseLoader(activity, "正在关闭直播间") {
                @Override
                public Object loadData() {
                    return dataRepo.quitRoom(roomId, true);
                }

                @Override
                public void loadOK(View view, Object data) {
                    if ((Boolean) data) {
                        Logger2.info("房间", "关闭房间成功");
                        exitRoom(null, true);
                    } else {
                        Logger2.info("房间", "关闭房间失败");
                    }
                }
            };
        } else {
            Logger2.info("房间", "正在退出房间");
            dataRepo.setRoomState(0);
            exitRoom(null, false);
            new BaseLoader(activity, false) {
                @Override
                public Object loadData() {
                    return dataRepo.quitRoom(roomId, false);
                }

                @Override
                public void loadOK(View view, Object data) {
                    if ((Boolean) data) {
                        Logger2.info("房间", "退出房间成功");
                    } else {
                        Logger2.info("房间", "退出房间失败");
                    }
                }
            };
        }
    }

    /**
     * In call and game modes even the owner is not treated as owning the room.
     */
    public final boolean isOwnRoom() {
        return isSelfRoom && (isAnchorMode || isPartyMode);
    }

    public void openLiveSetting() {
        if (checkLoginOrNot(null, null, null, null)) {
            return;
        }
        controller.openLiveSetting();
    }

    /**
     * 重置弹窗锁状态
     */
    public void resetEffectLock(boolean delay) {
        // With delay true the lock is released first, which is used when an effect finishes. With
        // false the running effect keeps the lock, so the call only starts playback if nothing is
        // playing.
        if (delay) {
            effectPlaying.set(false);
        }
        processEffectQueue();
    }

    public abstract void handleMsg(Message msg);

    public void updateBulletin() {
        if (bulletinView != null) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(roomInfo.bulletin)) {
                        bulletinView.setText("暂无公告");
                    } else {
                        bulletinView.setText(roomInfo.bulletin);
                        bulletinView.setMovementMethod(ScrollingMovementMethod.getInstance());
                    }
                }
            });
        }
    }

    /**
     * The applicant badge is for the host or the party owner; counts above 99 show "99+", for
     * example 150 becomes "99+" and 7 stays "7". Others get the badge hidden and the header call
     * state turned off.
     */
    public void updateCallBadge() {
        if (isHost || (isSelfRoom && isPartyMode)) {
            int count = roomInfo.callApplyCount;
            if (count > 0) {
                callApplyCountView.setText(String.valueOf(count > 99 ? "99+" : count));
                callApplyCountView.setVisibility(VISIBLE);
            } else {
                callApplyCountView.setVisibility(GONE);
            }
        } else {
            callApplyCountView.setVisibility(GONE);
            setHeatVisible(false);
        }
    }

    public void openChat() {
        if (!isActive()) {
            return;
        }
        Analytics.onEvent("live_room_click_chat", "room_id", String.valueOf(roomInfo.id));
        Map<String, String> maps = new HashMap<>();
        maps.put("from", "直播间_聊天框");
        maps.put("room_id", "" + roomInfo.id);
        if (checkLoginOrNot(null, null, null, maps)) {
            return;
        }
        // Reached only after the login check passes; the stale-view check comes first so no
        // analytics fire for an old room.
        chatPanel.showInput(100);
    }

    public void setHeatVisible(boolean state) {
        roomHeader.updateCallState(state);
    }

    public void refreshHeader() {
        roomHeader.refreshAnchor(true);
    }

    public void onCallClicked() {
        Analytics.onEvent(isHost ? "live_room_click_choose_interactive" : "live_room_click_apply_interactive", "room_id",
                String.valueOf(roomInfo.id));
        roomHeader.showCallList();
    }

    /**
     * 关注主播
     */
    public void followAnchor(final BoolCallback c) {
        if (!isActive()) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("from", "直播间_关注主播");
        maps.put("room_id", "" + roomInfo.id);
        if (checkLoginOrNot(null, null, null, maps)) {
            return;
        }
        FollowApi.follow(activity, roomInfo.uid, true, 0, new Runnable() {
            @Override
            public void run() {
                roomInfo.followState = ActionRunner.isMutualFollow() ? 3 : 2;
                followAnchorView.setVisibility(View.GONE);
                if (c != null) {
                    c.onResult(true);
                }
                checkFansClubTip();
            }
        }, null, true);
    }

    /**
     * In party rooms any uid's follow state applies to the room; elsewhere only the host uid
     * counts. Any state of 2 or more hides the follow button.
     */
    public void updateFollowState(long uid, int followState) {
        if (isPartyMode || isHostUid(uid)) {
            roomInfo.followState = followState;
            followAnchorView.setVisibility(followState >= 2 ? GONE : VISIBLE);
        }
    }

    /**
     * Reacts only to a level change. A not-joined update arriving while the stored level is 0
     * marks the host as followed; the new level is stored in every case.
     */
    public void updateFansLevel(boolean joined, int dhfanLevel) {
        if (roomInfo.dhfanLevel != dhfanLevel) {
            if (!joined && roomInfo.dhfanLevel == 0) {
                roomInfo.followState = 2;
                followAnchorView.setVisibility(GONE);
            }
            roomInfo.dhfanLevel = dhfanLevel;
        }
    }

    public void setFansClub(List<LiveFansClubPageBean.FansBean> users) {
        controller.setFansClub(users);
    }

    /**
     * Follows the party room through the repository; only a true result marks it followed and
     * hides the button.
     */
    public void followRoom() {
        if (!isActive()) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("from", "直播间_关注房间");
        maps.put("room_id", "" + roomInfo.id);
        if (checkLoginOrNot(null, null, null, maps)) {
            return;
        }
        new BaseLoader(activity, "关注中...") {
            @Override
            public Object loadData() {
                return dataRepo.setRoomAdmin(roomInfo.roomId, 1);
            }

            @Override
            public void loadOK(View view, Object data) {
                if ((Boolean) data) {
                    roomInfo.followState = 2;
                    followAnchorView.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Request code 101 carries typed chat text and needs a non-null data Intent. Code 102 is the
     * mic permission result asked for in acceptCallInvite. Code 103 is shared by acceptMicInvite's
     * permission request and the add-audio screen, and both go to activityHandler.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
                handleInputResult(data.getStringExtra("content"));
                break;
            case 102:
                controller.onPermissionResult();
                break;
            case 103:
                if (activityHandler != null) {
                    activityHandler.onActivityResult(resultCode, data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查俱乐部提示
     */
    public void checkFansClubTip() {
        // Skips official rooms. Otherwise it needs fans club info, the show-tip flag, and a user
        // not yet in the club, and then acts at most once per calendar day, using the last time
        // stored in LiveRoomCache; a stored 0 means never.
        if (roomInfo.isQK) {
            return;
        }
        if (controller.getFansClubInfo() != null && roomInfo.isFollowShowFansClubTip &&
                !roomInfo.isJoinFansClub) {
            roomInfo.isFollowShowFansClubTip = true;
            long tms = System.currentTimeMillis();
            long last = LiveRoomCache.getFansTipTime();
            if (last == 0 || !DateFormatter.isSameDay(tms, last)) {
                LiveRoomCache.setFansTipTime(tms);
                setMicOn(false);
            }
        }
    }

    public abstract void setAnchorMic(boolean micOn);

    /**
     * Flips the host mic from its current callMic state. While the PK view is visible the partner
     * is told too: the line connection gets 1 for on and 2 for off for the current uid, or the
     * ranked match gets the same codes.
     */
    public void toggleAnchorMic() {
        if (!isActive()) {
            return;
        }
        if (callMic) {
            if (pkManager != null && pkManager.pkView != null && pkManager.pkView.getVisibility() == VISIBLE) {
                if (pkManager.lineBean != null) {
                    pkManager.updateLineMic(AccountSession.getUid(), 2);
                } else if (pkManager.rankBean != null) {
                    pkManager.updateRankMic(2);
                }
            }
            setAnchorMic(false);
        } else {
            if (pkManager != null && pkManager.pkView != null && pkManager.pkView.getVisibility() == VISIBLE) {
                if (pkManager.lineBean != null) {
                    pkManager.updateLineMic(AccountSession.getUid(), 1);
                } else if (pkManager.rankBean != null) {
                    pkManager.updateRankMic(1);
                }
            }
            setAnchorMic(true);
        }
    }

    /**
     * Sends the mic state to the server while connected, one request at a time, using a snapshot
     * of callMicIsOn (6 for on, 7 for off). If the state changed while the request was in flight,
     * it syncs again. For example on, then off mid-request, sends 6 and then 7.
     */
    public synchronized void syncCallMicState() {
        if (isActive() && connecting && !callMicSyncing) {
            callMicSyncing = true;
            final boolean micOn = callMicIsOn;
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    dataRepo.requestRoomData(roomId, micOn ? 6 : 7, 0, null);
                    callMicSyncing = false;
                    // 同步期间状态又变化时再同步一次
                    if (callMicIsOn != micOn) {
                        syncCallMicState();
                    }
                }
            });
        }
    }

    public synchronized void updateInfoPanel(final boolean show, final String title, final String content,
                                             final String icon, final String url) {
        // A no-op until initModules has created infoPanel; the update itself runs on the UI thread
        // and its errors are caught.
        if (infoPanel == null) {
            return;
        }
        runOnUi(new Runnable() {
            @Override
            public void run() {
                try {
                    infoPanel.update(show, title, content, icon, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs an active view and mic permission, requested under code 103. The invite dialog is
     * dismissed and its Long extra, if any, replaces the default target of roomId before request 8
     * is sent on the pool.
     */
    public void acceptMicInvite() {
        if (!isActive()) {
            return;
        }
        if (!PermissionChecker.checkMic(activity, 103, true)) {
            return;
        }
        long target = roomId;
        if (micInviteDialog != null && micInviteDialog.isShowing()) {
            micInviteDialog.cancel();
            Object extra = micInviteDialog.getExtra();
            if (extra != null) {
                target = (Long) extra;
            }
        }
        final long targetUid = target;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    dataRepo.requestRoomData(targetUid, 8, 0, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs an active view and mic permission, requested under code 102. Any showing invite is
     * dismissed before request 3 is sent to the host uid.
     */
    public void acceptCallInvite() {
        if (!isActive()) {
            return;
        }
        if (!PermissionChecker.checkMic(activity, 102, true)) {
            return;
        }
        if (callInviteDialog != null && callInviteDialog.isShowing()) {
            callInviteDialog.cancel();
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    dataRepo.requestRoomData(roomInfo.uid, 3, 0, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queues each effect that effectManager.canPlay accepts, only while effects are both showable
     * and accepted. If at least one was queued, playback is nudged without releasing a running
     * lock and any open PK result dialog is closed. The return value tells the message list
     * whether this message produced an effect.
     */
    public synchronized boolean handleEffectMsg(ChatMessage msg) {
        boolean added = false;
        if (msg.effects != null && msg.effects.size() > 0 && canShowEffect && acceptEffect) {
            for (LiveEffectMsg em : msg.effects) {
                if (effectManager.canPlay(em)) {
                    if (!added) {
                        added = true;
                    }
                    effectQueue.add(em);
                }
            }
            if (added) {
                LiveModeView.this.resetEffectLock(false);
                if (pkManager != null && pkManager.resultDialog != null && pkManager.resultDialog.isShowing()) {
                    pkManager.resultDialog.cancel();
                }
            }
        }
        return added;
    }

    /**
     * Plays at most one effect per lock. The head of the queue is taken and played, and its finish
     * callback releases the lock and pulls the next. While effects are disabled each taken item is
     * dropped and resetEffectLock recurses, so a queue of 3 drains in one call chain. Any
     * exception releases the lock so playback is not stuck.
     */
    public void processEffectQueue() {
        try {
            if (effectPlaying.compareAndSet(false, true)) {
                if (effectQueue.size() == 0) {
                    effectPlaying.set(false);
                    return;
                }
                LiveEffectMsg tmp = effectQueue.remove(0);
                if (!canShowEffect) {
                    resetEffectLock(true);
                } else {
                    effectManager.play(tmp, new EffectCallback() {
                        @Override
                        public void onFinish(boolean effectShown) {
                            LiveModeView.this.resetEffectLock(true);
                        }
                    });
                }
            }
        } catch (Exception e) {
            try {
                effectPlaying.set(false);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Effects are switched off for the pause only if they were on, and effectPaused remembers that
     * so resume restores only what the pause took away.
     */
    public void onRoomPause() {
        if (canShowEffect) {
            effectPaused = true;
            canShowEffect = false;
        }
        chatPanel.hideInput();
    }

    public void onRoomResume() {
        if (effectPaused) {
            effectPaused = false;
            canShowEffect = true;
        }
        // Visitors get their effects flag restored but skip the controller refreshes.
        if (isVisitor()) {
            return;
        }
        refreshControllerViews();
        controller.resumeEffects();
        controller.resumeViews();
    }

    public void refreshControllerViews() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                controller.refreshTop();
                controller.refreshBottom();
            }
        });
    }

    public void clearDanMu() {
        chatPanel.clearDanMu();
    }

    public void sendShare(String from) {
        if (!isActive()) {
            return;
        }
        controller.share(from);
    }

    public void showUserDialog(long uid, String name, String head) {
        controller.showUserDialog(uid, name, head);
    }

    public synchronized void openBox(LiveBoxBean bean, int index, int count, LiveBoxListener listener) {
        controller.openBox(bean, index, count, listener);
    }

    public synchronized void updatePanelState(int state) {
        controller.updatePanelState(state);
    }

    /**
     * Handles only message types up to 12. Type 2 with sub-type 2 from the current user hides the
     * share-heat prompt. Type 12 vibrates for the sender or target, and shakes the host avatar in
     * the user's own non-official anchor room. Type 5 entrances show the entrance effect, skip
     * self and host, and reach the list only for users with mic permission. Every message that
     * reaches the end gets gift animation, role update, effect queuing and role normalisation
     * before being listed.
     */
    public synchronized void onRoomMsg(ChatMessage msg) {
        if (msg.type <= 12) {

            switch (msg.type) {
                case 2:
                    if (msg.subType == 2) {
                        //如果是当前用户，停掉动画，并预留一个标记
                        if (msg.uid == AccountSession.getUid()) {
                            roomInfo.shareHeatNum = 1;
                            shareHeatView.setVisibility(GONE);
                        }
                    }
                    break;
            }
            MessageStats.record(msg);
            switch (msg.type) {
                case 12: {
                    if (msg.uid == AccountSession.getUid() || msg.targetUid == AccountSession.getUid()) {
                        ChatNavigator2.vibrate(activity, 200);
                    }
                    if (msg.targetUid == roomId) {
                        if (isSelfRoom) {
                            if (isAnchorMode) {
                                if (!roomInfo.isQK) {
                                    effectManager.shakeAnchor(roomHeader.getAnchorShakeView());
                                }
                            }
                        }
                    }
                    msg.handled = true;
                }
                break;
                case 5: {
                    if (msg.uid == AccountSession.getUid() || isHostUid(msg.uid)) {
                        return;
                    }
                    addChatMessage(msg);
                    if (!hasMicPermission()) {
                        return;
                    }
                }
                break;
            }
            LiveGiftEffectBean giftEffect = msg.giftEffect;
            if (giftEffect != null) {
                showGiftAnim(giftEffect.id, msg);
            }
            if (msg.uid == AccountSession.getUid()) {
                if (msg.isRoleChange()) {
                    // A role-change message for the current user updates the local role unless the
                    // user already has role 5, which is kept.
                    if (roomInfo.role != 5) {
                        roomInfo.role = msg.role;
                    }
                    AccountSession.setAccountLevel(msg.accountLevel);
                }
            }
            boolean added = handleEffectMsg(msg);
            msg.role = getRoleOf(msg.uid, msg.role);
            messageList.addMessage(msg, added);
        }
    }

    /**
     * 添加聊天消息
     */
    public void addChatMessage(ChatMessage data) {
        // An enter effect, given by a positive id or an SVGA url, plays first, and the entrance
        // banner follows only when a background image or SVGA is present. Without an enter effect
        // the banner is always shown.
        if (data.enterEffectId > 0 || !TextUtils.isEmpty(data.enterEffectSvgaUrl)) {
            effectManager.showEnterEffect(data);
            if (!TextUtils.isEmpty(data.comingBgSvga) || !TextUtils.isEmpty(data.comingBgUrl)) {
                effectManager.showEnter(data);
            }
        } else {
            effectManager.showEnter(data);
        }
    }

    /**
     * 显示礼物背景动画，仅限 77 号礼物
     */
    public final void showGiftAnim(int giftId, ChatMessage msg) {
        // Runs only for gift 77 with a positive rewardTime, starting 3000 ms before that time. A
        // rewardTime of 5000 starts after 2000 ms, and one of 3000 or less runs on the next
        // handler turn because negative delays are treated as zero.
        switch (giftId) {
            case 77: {
                if (msg.giftEffect.rewardTime > 0) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int height = DensityUtil.dp2px(77.0F);
                            float w = 1f;
                            // Moves across the full parent width from right to left while falling
                            // from 0.7 screen heights above to 0.7 below, offset by 77 dp. On a
                            // 2000 px screen with 77 dp = 231 px, Y runs from -1631 to 1169 over
                            // 1.5 s.
                            TranslateAnimation ttt = new TranslateAnimation(
                                    Animation.RELATIVE_TO_PARENT, w,
                                    Animation.RELATIVE_TO_PARENT, -w,
                                    Animation.ABSOLUTE, -DensityUtil.screenHeight * 0.7f - height,
                                    Animation.ABSOLUTE, DensityUtil.screenHeight * 0.7f - height);
                            ttt.setDuration(1500);
                            ttt.setInterpolator(new LinearInterpolator());
                            ttt.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    ImageLoader.loadResource(effectImage, R.drawable.live_ic_bg_effect_gift_77);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    effectImage.setVisibility(GONE);
                                    ImageLoader.clear(effectImage);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            effectImage.setVisibility(VISIBLE);
                            effectImage.startAnimation(ttt);
                        }
                    }, msg.giftEffect.rewardTime - 3000);
                }
            }
            break;
        }
    }

    /**
     * The base class allows every effect; a subclass can override this.
     */
    public boolean isEffectAllowed(LiveEffectMsg em) {
        return true;
    }

    /**
     * 主播挂播提醒，倒计时结束后自动关闭直播间
     */
    public void showLiveNotice(final ChatMessage msg) {
        // Sub-type 1 is the idle-host notice with a countdown, defaulting to 300 s when the
        // message gives none. A notice already showing blocks a new one. Other sub-types show a
        // plain notice.
        if (msg.subType == 1) {
            Dialog dialog = pendingAlert;
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            final long countdown = msg.countdown <= 0 ? 300 : msg.countdown;
            pendingAlert = new PromptDialog(activity, false, "通知", msg.content, "继续直播");
            pendingAlert.setContent(CommonViewHelper.buildColorText(msg.content + "\n",
                    "系统将在" + countdown + "s后自动关闭直播间\n您是否要继续直播?", -65536, ""));
            pendingAlert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // A pool thread ticks once per second and updates the text on the UI thread.
                    // It stops early if the view goes stale or the dialog is dismissed, for
                    // example by "继续直播". When the count reaches 0 the dialog is closed.
                    ThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            long left = countdown;
                            while (left > 0) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (!isActive()) {
                                    return;
                                }
                                if (!pendingAlert.isShowing()) {
                                    return;
                                }
                                left--;
                                final long seconds = left;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        pendingAlert.setContent(CommonViewHelper.buildColorText(msg.content + "\n",
                                                "系统将在" + seconds + "s后自动关闭直播间\n您是否要继续直播?",
                                                -65536, ""));
                                    }
                                });
                            }
                            pendingAlert.cancel();
                            // Auto-close needs pkManager, which exists only in anchor mode, and no
                            // PK or ranked match running; exitRoom runs only if the server kick
                            // succeeds.
                            if (pkManager != null && pkManager.pkBean == null && pkManager.rankBean == null) {
                                ThreadPool.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dataRepo.kickRoomUser(roomId, true, 2)) {
                                            exitRoom(null, true);
                                            Logger2.debug(tag, "exit : 挂播提醒后未点继续直播");
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });
            pendingAlert.show();
        } else {
            new PromptDialog(activity, false, "通知", msg.content, "确定").show();
        }
    }

    /**
     * Shows a non-cancelable loading dialog and hands the input flow to LiveAdminInputRunnable on
     * the pool.
     */
    public final void showAdminInput(int type, long targetUid, String hint, boolean isNotice, String buttonText, int action) {
        showLoading(null, false);
        ThreadPool.execute(new LiveAdminInputRunnable(this, type, hint, isNotice, buttonText, targetUid, action));
    }

    /**
     * Admin menu with five items for official rooms, plus close-room and break-PK for others, so
     * indices 5 and 6 exist only there. Each action re-checks isActive when tapped, and the server
     * calls run on the pool with loading shown until they return.
     */
    public void showAdminMenu() {
        if (!isActive()) {
            return;
        }
        List<String> items = new ArrayList<>();
        items.add("通知主播");
        items.add("房间置顶");
        items.add("全房间通告");
        items.add("锁定房间");
        items.add("解锁房间");
        if (!roomInfo.isQK) {
            items.add("关闭房间");
            items.add("断开PK");
        }
        ListDialog.create(activity, true, 0, items, new SizeListener() {
            @Override
            public void onSizeChanged(int position, int index) {
                if (!isActive()) {
                    return;
                }
                try {
                    switch (index) {
                        case 0:
                            showAdminInput(0, roomInfo.uid, "请输入通知主播的内容", false, "发送", 1);
                            break;
                        case 1:
                            if (roomInfo.isQK) {
                                ToastUtil.show("官方直播间无需置顶");
                                return;
                            }
                            new BaseLoader(activity) {
                                @Override
                                public Object loadData() {
                                    return dataRepo.getRoomRecommend();
                                }

                                @Override
                                public void loadOK(View view, Object data) {
                                    LiveRoomRecommendBean bean = (LiveRoomRecommendBean) data;
                                    // An existing recommendation whose end_time is still ahead
                                    // must be confirmed for replacement; otherwise the user picks
                                    // 30 or 60 minutes directly.
                                    if (getSysTms() < bean.end_time) {
                                        new PromptDialog(activity, true, null,
                                                highlightText("该房间已被超管", bean.super_name,
                                                        "推荐，截止时间为" + DateFormatter.formatTime(bean.end_time, FollowApi.getServerTime())),
                                                "取消", "替换", new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                List<String> times = new ArrayList<>();
                                                times.add("置顶30分钟");
                                                times.add("置顶60分钟");
                                                ListDialog.create(activity, true, 0, times, new SizeListener() {
                                                    private void pinRoom(int timeIndex) {
                                                        // Pin requests use operation 6 with the chosen
                                                        // minutes; the toast appears only on success, but
                                                        // loading is hidden either way.
                                                        if (dataRepo.updateRoomPk(roomId, roomId, 6, 0L, null, 0, timeIndex == 0 ? 30 : 60)) {
                                                            ToastUtil.show("已置顶");
                                                        }
                                                        hideLoading();
                                                    }

                                                    @Override
                                                    public void onSizeChanged(int itemPosition, int timeIndex) {
                                                        showLoading("正在置顶...", false);
                                                        ThreadPool.execute(() -> pinRoom(timeIndex));
                                                    }
                                                }).show();
                                            }
                                        }, true).show();
                                    } else {
                                        List<String> times = new ArrayList<>();
                                        times.add("置顶30分钟");
                                        times.add("置顶60分钟");
                                        ListDialog.create(activity, true, 0, times, new SizeListener() {
                                            @Override
                                            public void onSizeChanged(int itemPosition, final int timeIndex) {
                                                showLoading("正在置顶...", false);
                                                ThreadPool.execute(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (dataRepo.updateRoomPk(roomId, roomId, 6, 0L, null, 0, timeIndex == 0 ? 30 : 60)) {
                                                            ToastUtil.show("已置顶");
                                                        }
                                                        hideLoading();
                                                    }
                                                });
                                            }
                                        }).show();
                                    }
                                }
                            };
                            break;
                        case 2:
                            showAdminInput(1, roomId, "请输入全房间通告的内容", true, "发送", 2);
                            break;
                        case 3:
                            showLoading("正在锁定房间...", false);
                            ThreadPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (dataRepo.updateRoomPk(roomId, roomId, 9, 0L, null, 0, 0)) {
                                        ToastUtil.show("锁定成功");
                                    }
                                    hideLoading();
                                }
                            });
                            break;
                        case 4:
                            showLoading("正在解锁房间...", false);
                            ThreadPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (dataRepo.updateRoomPk(roomId, roomId, 10, 0L, null, 0, 0)) {
                                        ToastUtil.show("解锁成功");
                                    }
                                    hideLoading();
                                }
                            });
                            break;
                        case 5:
                            showAdminInput(3, roomId, "请输入关闭房间的原因", false, "关闭房间", 5);
                            break;
                        case 6:
                            new PromptDialog(activity, true, null,
                                    "断开后，双方结束PK，该场次即算作无效场，是否确认？",
                                    "取消", "确定", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading("正在断开...", false);
                                    ThreadPool.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (dataRepo.updateRoomPk(roomId, roomId, 14, 0L, null, 0, 0)) {
                                                ToastUtil.show("已断开");
                                            }
                                            hideLoading();
                                        }
                                    });
                                }
                            }, true).show();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).show();
    }

    /**
     * Copies the polled share, user count and dice fields into roomInfo and updates the header
     * heat. Outside party rooms the share prompt shows only while shareHeatNum is 0 or less.
     * Anchor and party rooms also take the workshop fields.
     */
    public void updateMoreInfo(LiveMoreBean bean) {
        roomInfo.shareHeatText = bean.shareHeatText;
        roomInfo.shareHeatNum = bean.shareHeatNum;
        roomInfo.shareTitle = bean.shareTitle;
        roomInfo.shareContent = bean.shareContent;
        roomInfo.userCount = bean.userCount;
        roomInfo.isDiceOpen = bean.isDiceOpen;
        roomHeader.setHeatLevel(bean.heatLevel, bean.heatValue);
        if (!isPartyMode) {
            shareHeatView.setVisibility(roomInfo.shareHeatNum > 0 ? GONE : VISIBLE);
        }
        if (isAnchorMode || isPartyMode) {
            roomInfo.isShowWorkshop = bean.isShowWorkshop;
            roomInfo.workshopName = bean.workshopName;
            roomInfo.workshopUrl = bean.workshopUrl;
        }
        if (bean.isFromRecommend) {
            showRecommend();
        }
        // Visitors get a delayed login prompt after visitorLoginTime seconds, for example 10 gives
        // 10000 ms; a value of 0 or less disables it.
        if (isVisitor()) {
            int visitorLoginTime = bean.visitorLoginTime;
            if (visitorLoginTime > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ThreadPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    Map<String, String> maps = new HashMap<>();
                                    maps.put("from", "直播间_登录");
                                    maps.put("room_id", "" + roomInfo.id);
                                    checkLogin(null, getResources().getString(R.string.live_visitor_login), maps);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, visitorLoginTime * 1000);
            }
        }
        // The enter_live_room event is sent on every call, which means once after setup and again
        // on each poll result.
        try {
            Map<String, String> maps = new HashMap<>();
            maps.put("fans_num", String.valueOf(roomInfo.fansClubNum));
            List<LiveUserBean> callList = roomInfo.callList;
            if (callList != null) {
                maps.put("mirophone_num", String.valueOf(callList.size()));
            }
            maps.put("source", activity.enterSource);
            maps.put("room_id", String.valueOf(roomInfo.id));
            maps.put("content_id", activity.contentId);
            Analytics.onEvent("enter_live_room", maps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debug helper that plays test files in order and wraps to the first after the last; with
     * three files the indices go 0, 1, 2, 0.
     */
    public void playSvgaTest() {
        String[] files = SvgaPlayer.testFiles;
        int index = svgaIndex;
        String file = files[index];
        if (index == files.length - 1) {
            svgaIndex = 0;
        } else {
            svgaIndex = index + 1;
        }
        SvgaPlayer.play((SVGAImageView) findViewById(R.id.iv_svga_test), file, false, -1);
    }

    public void switchRoom(long targetRoomId) {
        switchRoom(targetRoomId, null, true);
    }

    public void switchRoom(long targetRoomId, String source) {
        switchRoom(targetRoomId, source, true);
    }

    /**
     * Leaves the current room and records where to go next on the activity. The server quit runs
     * in the background except in call and game modes or when quit is false, and its result is
     * only logged. The local exit always happens.
     */
    public void switchRoom(long targetRoomId, String source, boolean quit) {
        Logger2.info("房间", "切换房间");
        if (!isCallMode && !isGameMode && quit) {
            new BaseLoader(activity, false) {
                @Override
                public Object loadData() {
                    return dataRepo.quitRoom(roomId, false);
                }

                @Override
                public void loadOK(View view, Object data) {
                    if ((Boolean) data) {
                        Logger2.info("房间", "切换房间-退出房间成功");
                    } else {
                        Logger2.info("房间", "切换房间-退出房间失败");
                    }
                }
            };
        }
        activity.nextRoomId = targetRoomId;
        if (!TextUtils.isEmpty(source)) {
            activity.enterSource = source;
        }
        exitRoom(null, false);
    }

    /**
     * Resets micForbidden on every call, so being unmuted clears it. A busy mic shows the busy
     * icon even when muted, but a muted current user in party mode is still marked forbidden, has
     * music stopped and is told. The mute icon shows only when not busy, and neither state clears
     * both backgrounds.
     */
    public void updateMicIcon(View view, View view1, boolean busy, boolean muted, boolean isSelf) {
        micForbidden = false;
        if (busy) {
            view.setBackgroundResource(R.drawable.live_ic_mic_busy);
            if (view1 != null) {
                view1.setBackgroundResource(R.drawable.live_ic_mic_busy);
            }
            if (isSelf && isPartyMode && muted) {
                micForbidden = true;
                controller.stopMusic();
                ToastUtil.showLong("您已被闭麦");
            }
        } else if (muted) {
            if (isSelf && isPartyMode) {
                micForbidden = true;
                controller.stopMusic();
                ToastUtil.showLong("您已被闭麦");
            }
            view.setBackgroundResource(R.drawable.live_ic_mic_mute);
            if (view1 != null) {
                view1.setBackgroundResource(R.drawable.live_ic_mic_mute);
            }
        } else {
            view.setBackground(null);
            if (view1 != null) {
                view1.setBackground(null);
            }
        }
    }

    /**
     * Prefers the activity's server time; if the activity is gone or throws, it falls back to
     * FollowApi's server clock.
     */
    public long getSysTms() {
        try {
            return activity.getServerTime();
        } catch (Exception e) {
            return FollowApi.getServerTime();
        }
    }

    @Override
    public void onMusicFinished() {
        try {
            controller.playNextMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeaveMic(boolean success, String msg) {
        if (success) {
            ToastUtil.show("已下麦");
        } else {
            ToastUtil.show("下麦失败 " + msg);
        }
    }

    @Override
    public void onHeadClick(ChatMessage msg) {
        try {
            Analytics.onEvent("live_room_click_chat_head", "user_id", String.valueOf(msg.uid));
            controller.showUserCard(msg.uid, msg.nickname, msg.head, msg.role);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSwitchRole(boolean success, String msg) {
        if (success) {
            updateMicList();
        }
    }

    @Override
    public void onJoinMic(boolean success, String msg) {
        if (success) {
            if (!isHost) {
                ToastUtil.show("上麦成功");
            }
        } else {
            ToastUtil.show("上麦失败 " + msg);
        }
    }

    /**
     * Codes -70102 to -70104 exit with a reason. Code -70101 stores the mute end time on the chat
     * panel, and a toast appears only if that time is still ahead of server time.
     */
    @Override
    public void onRoomError(int code, long value) {
        try {
            switch (code) {
                case -70104:
                    exitRoom("直播己结束", false);
                    break;
                case -70103:
                    exitRoom("你已离开房间", false);
                    break;
                case -70102:
                    exitRoom("房间已关闭", false);
                    break;
                case -70101:
                    chatPanel.muteEndTime = value;
                    if (FollowApi.getServerTime() < value) {
                        ToastUtil.show("禁言中，别人看不到你的消息");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored once the view is stale. Even a success keeps its message in errorMsg, while a
     * failure without a message gets a create or enter error depending on isSelfRoom. sdkOk is
     * written before sdkReady, so the wait in getLiveInfo reads the final result once it sees
     * sdkReady.
     */
    @Override
    public void onEnterRoom(boolean success, String msg) {
        if (!isActive()) {
            return;
        }
        String okText = "成功";
        if (!TextUtils.isEmpty(msg)) {
            Logger2.info("房间", "直播SDK进入房间" + (!success ? "失败" : okText) + " " + msg);
        } else {
            Logger2.info("房间", "直播SDK进入房间" + (!success ? "失败" : okText));
        }
        if (success) {
            errorMsg = msg;
        } else if (!TextUtils.isEmpty(msg)) {
            errorMsg = msg;
        } else {
            errorMsg = isSelfRoom ? "创建房间失败，请稍后重试" : "进入房间失败，请稍后重试";
        }
        sdkOk = success;
        sdkReady = true;
    }

    @Override
    public void onLeaveRoom(boolean success, String msg) {
        if (!isActive()) {
            return;
        }
        runOnUi(new LiveLeaveRunnable(this, success, msg));
    }

    /**
     * On success the room is marked active again. The mic is reopened when it was on, and a
     * non-owner who hosts or is connected also restarts publishing. On failure the user can retry
     * the reconnect or leave the room.
     */
    @Override
    public void onReconnect(final boolean success, final String msg) {
        if (!isActive()) {
            return;
        }
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    dataRepo.setRoomState(1);
                    if (isSelfRoom && callMic) {
                        CacheCleaner.openMic();
                    }
                    if (!isSelfRoom && (isHost || connecting)) {
                        if (callMic) {
                            CacheCleaner.openMic();
                        }
                        CacheCleaner.startPublish();
                    }
                    ToastUtil.show(TextUtils.isEmpty(msg) ? "断线重连成功" : msg);
                    hideLoading();
                } else {
                    hideLoading();
                    new PromptDialog(activity, false, null,
                            "断线重连失败，是否退出房间？",
                            "尝试重连", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CacheCleaner.reconnect();
                        }
                    }, "退出房间", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitRoom(null, false);
                        }
                    }, true).show();
                }
            }
        });
    }

    /**
     * Re-enters the room on a pool thread. A second attempt is made only when the first returned
     * null. Result -1001 ends with a message and the second argument set, and -1002 means the user
     * was kicked. Other failures only log. A recovered bean goes through onRoomInfo on the UI
     * thread.
     */
    @Override
    public void onRecoverLive() {
        if (!isActive()) {
            return;
        }
        Logger2.info("房间", "断线重连开始");
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LiveRoomBean bean = dataRepo.enterLive(roomId, false, false, fromFloat2, sourceType);
                    if (!isActive()) {
                        Logger2.info("房间", "断线重连 old");
                        return;
                    }
                    boolean recovered = false;
                    if (bean != null) {
                        if (!bean.isOK()) {
                            if (bean.getRC() == -1001) {
                                exitRoom("直播己结束", true);
                                Logger2.debug(tag, "exit : onRecoverLive over");
                            } else if (bean.getRC() == -1002) {
                                exitRoom("你已被踢出房间", false);
                                Logger2.debug(tag, "exit : onRecoverLive kick");
                            }
                        } else {
                            recovered = true;
                        }
                    } else {
                        bean = dataRepo.enterLive(roomId, false, false, fromFloat2, sourceType);
                        if (!isActive()) {
                            Logger2.info("房间", "恢复房间 retry old");
                            return;
                        }
                        if (bean != null) {
                            if (!bean.isOK()) {
                                if (bean.getRC() == -1001) {
                                    exitRoom("直播己结束", true);
                                    Logger2.debug(tag, "exit : onRecoverLive");
                                } else if (bean.getRC() == -1002) {
                                    exitRoom("你已被踢出房间", false);
                                    Logger2.debug(tag, "exit : onRecoverLive kick");
                                }
                            } else {
                                recovered = true;
                            }
                        }
                    }
                    if (recovered) {
                        Logger2.info("房间", "断线重连成功");
                        final LiveRoomBean result = bean;
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    onRoomInfo(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                hideLoading();
                            }
                        });
                    } else {
                        Logger2.info("房间", "断线重连失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.info("房间", "断线重连异常");
                }
                hideLoading();
            }
        });
    }

    /**
     * 1 添加伴奏（结果回到 handleActivityResult 的 103）
     */
    public void startActivityForMode(int mode) {
        // Only mode 1 is handled; the add-audio result returns under request code 103.
        if (mode == 1) {
            startActivityForResultSafe(new Intent(activity, LiveAddAudioActivity.class), 103);
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onDialogEvent(Dialog dialog, int type) {
    }

    /**
     * Stores the requested state first so syncCallMicState sends it, applies it locally through
     * setCallMic, and then syncs with the server.
     */
    public void updateMicStatus(boolean callMic, boolean byUser) {
        callMicIsOn = callMic;
        setCallMic(callMic, false);
        syncCallMicState();
    }
}
