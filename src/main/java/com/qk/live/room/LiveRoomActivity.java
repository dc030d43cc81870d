/*
 * Hosts one live room screen at a time. enterRoom bumps the shared requestSeq under
 * LiveRoomManager.lock and fetches entry info on ThreadPool. Back on the UI thread,
 * onWillEnterRoom drops the result if a newer entry has started; otherwise it installs a one-page
 * ModeAdapter whose fragment builds the mode view. Pause, resume, back and activity results are
 * forwarded to modeView only once it is liveReady. closeRoom and onDestroy both end in
 * releaseRoom, which resets shared room state. onDestroy skips this while minimized, or when a
 * newer entry owns requestSeq.
 */
package com.qk.live.room;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.qk.lib.common.base.BaseActivity;
import com.qk.live.bean.LiveNewUserGiftBean;
import com.qk.live.databinding.LiveActivityRoomBinding;

import unnamed.ApiResult;
import unnamed.CacheCleaner;
import unnamed.FollowApi;
import unnamed.LiveRoomCache;
import unnamed.LiveRoomManager;
import unnamed.Logger2;
import unnamed.MessageParser;
import unnamed.ThreadPool;
import unnamed.ToastUtil;

/**
 * 直播间。extras：uid 主播 uid，source 入口来源，preset_id 进房参数，state_source 统计来源，
 * is_anchor 本人开播。
 * <p>
 * 每次进入（enterRoom）先递增 LiveRoomManager.requestSeq，再取进房信息（willEnterRoom，确定房间模式
 * 和语音引擎），然后由 vpMode 的一页 LiveRoomFragment 建出对应模式的 LiveModeView；模式视图的
 * lastRoomId 等于 requestSeq 时才算当前房间。最小化（房间状态 2）后页面关闭，房间留在后台，
 * 由首页小窗再次进入。
 */
public class LiveRoomActivity extends BaseActivity {
    /**
     * 新人礼包，MainActivity 取到后放在这里，进房后显示
     */
    public static LiveNewUserGiftBean newUserGiftBean;

    public LiveActivityRoomBinding binding;
    public final LiveRoomManager dataRepo = LiveRoomManager.getInstance();

    public boolean justCreated;
    public boolean fromFloat;
    public boolean isAnchor;
    public int source;
    public int enterType;
    public String contentId;
    public String enterSource;
    public long anchorUid;
    public long nextRoomId;
    /**
     * 当前房间的模式视图（LiveGiftDialog 等从这里取）
     */
    public LiveModeView modeView;
    /**
     * 当前房间是否还没退出；changeActive 比较并修改
     */
    public boolean active;
    /**
     * requestSeq value of this screen's latest entry; onDestroy compares it with the shared
     * counter so destroying this page cannot tear down a room entered later.
     */
    public long roomSeq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LiveActivityRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        anchorUid = intent.getLongExtra("uid", 0);
        source = parseSource(intent.getStringExtra("source"));
        enterType = intent.getIntExtra("preset_id", 0);
        enterSource = intent.getStringExtra("state_source");
        contentId = intent.getStringExtra("content_id");
        isAnchor = intent.getBooleanExtra("is_anchor", false);
        // 从首页小窗回来：房间还在后台
        fromFloat = dataRepo.roomState == 2 && dataRepo.liveUid == anchorUid;
        justCreated = true;
        // Swiping stays off until setSwitchEnabled(true) is called.
        binding.vpMode.setUserInputEnabled(false);
        enterRoom();
    }

    /**
     * Null, empty or non-numeric text yields 0, e.g. "12" gives 12 and "abc" gives 0.
     */
    static int parseSource(String source) {
        try {
            return TextUtils.isEmpty(source) ? 0 : Integer.parseInt(source);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 进入 anchorUid 的直播间（切换房间时也走这里）
     */
    public void enterRoom() {
        // A missing or non-positive uid closes the page without touching shared room state.
        if (anchorUid <= 0) {
            finish();
            return;
        }
        final long seq;
        // Each call gets a new seq (e.g. 4, then 5 after a room switch), and only the newest one
        // is honored when results arrive.
        synchronized (LiveRoomManager.lock) {
            seq = ++dataRepo.requestSeq;
            dataRepo.requestUid = anchorUid;
            dataRepo.liveUid = anchorUid;
        }
        roomSeq = seq;
        nextRoomId = 0;
        active = true;
        // Cleared so lifecycle forwarding skips the previous room's view until the new fragment
        // installs its own.
        modeView = null;
        binding.ivLoading.setVisibility(View.VISIBLE);
        Logger2.info("房间", "进入房间 " + anchorUid);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the pool thread; the seq captured above travels with the result back to
                // the UI thread.
                final ApiResult result = dataRepo.willEnterRoom(false, 0, source);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onWillEnterRoom(seq, result);
                    }
                });
            }
        });
    }

    final void onWillEnterRoom(long seq, ApiResult result) {
        // Stale result: if seq 4 was captured but requestSeq is now 5, this response is ignored;
        // it is also ignored while the page is finishing.
        if (seq != dataRepo.requestSeq || isFinishing()) {
            return;
        }
        if (!result.isOK()) {
            // Uses the server error text when present, otherwise a fixed fallback message, then
            // leaves the room.
            ToastUtil.show(TextUtils.isEmpty(result.getError()) ? "进入直播间失败" : result.getError());
            closeRoom();
            return;
        }
        // A fresh adapter with the new seq makes ViewPager2 treat the page as a new item, so the
        // previous room's fragment is replaced.
        binding.vpMode.setAdapter(new ModeAdapter(this, seq));
    }

    public void stopLoadingAnim() {
        binding.ivLoading.setVisibility(View.GONE);
    }

    /**
     * active 等于 expect 时改为 value 并返回 true
     */
    public synchronized boolean changeActive(boolean expect, boolean value) {
        // Compare-and-set under the monitor: with active true, changeActive(true, false) returns
        // true and clears it, and a second identical call returns false, so only one caller wins.
        if (active == expect) {
            active = value;
            return true;
        }
        return false;
    }

    public void setSwitchEnabled(boolean enabled) {
        binding.vpMode.setUserInputEnabled(enabled);
    }

    public long getServerTime() {
        return FollowApi.getServerTime();
    }

    public void closeRoom() {
        closeRoom(null, false);
    }

    /**
     * 离开直播间并关闭页面：语音断开、不再收房间消息、首页小窗关闭
     */
    public void closeRoom(String msg, boolean by) {
        // The toast appears only for a non-empty message; releasing and finishing always happen.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
        releaseRoom();
        finish();
    }

    final void releaseRoom() {
        // Cleared first, so any later changeActive(true, ...) fails for this room.
        active = false;
        if (modeView != null) {
            modeView.releaseController();
        }
        CacheCleaner.clean();
        MessageParser.getInstance().release();
        // Room state 0 and liveUid 0 make a later onCreate compute fromFloat as false.
        dataRepo.setRoomState(0);
        dataRepo.inRoom = false;
        dataRepo.liveUid = 0;
        dataRepo.roomBean = null;
        LiveRoomCache.clearRecent();
    }

    @Override
    public void onBackPressed() {
        // Before the live view is ready, back leaves the room directly instead of going through
        // the mode view's exit flow.
        if (modeView != null && modeView.liveReady) {
            modeView.onExitClicked();
        } else {
            closeRoom();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (modeView != null) {
            modeView.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        if (modeView != null && modeView.liveReady) {
            modeView.onRoomPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (modeView != null && modeView.liveReady) {
            modeView.onRoomResume();
        }
    }

    /**
     * Leaving the page leaves the room only if this screen still owns the current entry and the
     * room is not minimized.
     */
    @Override
    public void onDestroy() {
        // 最小化（房间状态 2）时房间留在后台；其他情况关闭页面就是离开房间
        if (active && dataRepo.roomState != 2 && dataRepo.requestSeq == roomSeq) {
            // Captured before releaseRoom sets liveUid to 0, so the quit request still knows which
            // room to leave.
            final long uid = dataRepo.liveUid;
            releaseRoom();
            if (uid > 0) {
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        dataRepo.quitRoom(uid, false);
                    }
                });
            }
        }
        super.onDestroy();
    }

    /**
     * vpMode 只有一页：本次进入的房间（seq 为页的 id，换房间时换成新的一页）
     */
    static class ModeAdapter extends FragmentStateAdapter {
        /**
         * Doubles as the page's item id; a different seq means a different page.
         */
        final long seq;

        ModeAdapter(LiveRoomActivity activity, long seq) {
            super(activity);
            this.seq = seq;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return LiveRoomFragment.newInstance(seq);
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        /**
         * getItemId and containsItem both key on seq, so ViewPager2 discards the old fragment
         * instead of reusing it when a new adapter arrives.
         */
        @Override
        public long getItemId(int position) {
            return seq;
        }

        @Override
        public boolean containsItem(long itemId) {
            return itemId == seq;
        }
    }
}
