/*
 * Pre-broadcast screen. onCreate reads the optional info and id extras, onInitViews wires the
 * close button, the mode tabs and the start button, and onInitData either shows the passed info or
 * fetches it. If fetched info already names a room (liveUid > 0), the user is sent straight into
 * it and this screen closes. startLive checks the title, creates the room on the server with the
 * chosen mode, activity id and price, then enters the resulting room.
 */
package com.qk.live.prepare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qk.lib.common.base.BaseActivity;
import com.qk.live.R;
import com.qk.live.bean.LiveCreateLiveBean;
import com.qk.live.databinding.LiveActivityPrepareBinding;

import java.util.Arrays;

import unnamed.AccountSession;
import unnamed.BaseLoader;
import unnamed.ImageLoader;
import unnamed.LiveRoomManager;
import unnamed.LiveRoomRouter;
import unnamed.ToastUtil;

/**
 * 开播准备：extras info（LivePrepareBean，没有时从服务器取）、id（活动 id）。填标题、选模式（普通 /
 * 派对），开播时在服务器创建直播间，再进入自己的直播间。
 */
public class LivePrepareActivity extends BaseActivity {
    public LiveActivityPrepareBinding binding;
    public LivePrepareBean info;
    public long activeId;
    /**
     * 0 普通直播，3 派对
     */
    public int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = (LivePrepareBean) getIntent().getSerializableExtra("info");
        // Defaults to 0 when the extra is absent and is passed unchanged to createLive.
        activeId = getIntent().getLongExtra("id", 0);
        binding = LiveActivityPrepareBinding.inflate(getLayoutInflater());
        initActivityWithBinding(binding);
    }

    @Override
    public void onInitViews() {
        binding.vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tbPartyMode.updateTabs(Arrays.asList("普通直播", "派对"));
        binding.tbPartyMode.setOnTabClickListener(new com.qk.lib.common.view.TitleMenuView.OnTabClickListener() {
            @Override
            public void onTabClicked(int position, boolean isSelected) {
                // Tab position 1 maps to mode 3 and any other position to 0, matching the two
                // labels set above.
                mode = position == 1 ? 3 : 0;
            }
        });
        findViewById(R.id.v_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLive();
            }
        });
    }

    @Override
    public void onInitData() {
        // Info passed in the intent is shown as it is, with no server call and no check for an
        // existing room.
        if (info != null) {
            showInfo();
            return;
        }
        new BaseLoader(this, true) {
            @Override
            public Object loadData() {
                return LiveRoomManager.getInstance().getPrepareInfo();
            }

            @Override
            public void loadOK(View view, Object data) {
                info = (LivePrepareBean) data;
                // A positive liveUid means a room already exists, so the user goes straight in
                // with the mode from info instead of filling this form.
                if (info.liveUid > 0) {
                    LiveRoomRouter.enterRoom(LivePrepareActivity.this, info.liveUid, true, false, info.mode, 0, "7", null);
                    finish();
                    return;
                }
                showInfo();
            }
        };
    }

    public void showInfo() {
        if (!TextUtils.isEmpty(info.title)) {
            binding.etTitle.setText(info.title);
        }
        ImageLoader.loadImage(binding.ivCover, info.head);
        // The mode tabs appear only when info allows party rooms. mode is reset from info so that
        // any value other than 3 becomes 0; for example, info.mode 2 gives 0.
        binding.tbPartyMode.setVisibility(info.isParty ? View.VISIBLE : View.GONE);
        mode = info.mode == 3 ? 3 : 0;
        if (!TextUtils.isEmpty(info.notice)) {
            binding.vTips.setText(info.notice);
        }
    }

    /**
     * 开播：标题不能为空；创建成功后进入自己的直播间
     */
    public void startLive() {
        final String title = binding.etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("请输入直播标题");
            return;
        }
        // cover, notice and price fall back to null, empty text and 0 while info is still null.
        final String cover = info == null ? null : info.head;
        new BaseLoader(this, "正在开播...") {
            @Override
            public Object loadData() {
                return LiveRoomManager.getInstance().createLive(0, title, info == null ? "" : info.notice, cover, mode, 0, 0, activeId,
                        info == null ? 0 : info.price);
            }

            @Override
            public void loadOK(View view, Object data) {
                LiveCreateLiveBean bean = (LiveCreateLiveBean) data;
                // A reply that is not OK leaves the user on this screen.
                if (!bean.isOK()) {
                    return;
                }
                // Enters live_uid when the server gives a positive one, otherwise the current
                // account's uid; for example, live_uid 0 enters the room keyed by
                // AccountSession.getUid().
                long uid = bean.live_uid > 0 ? bean.live_uid : AccountSession.getUid();
                LiveRoomRouter.enterRoom(LivePrepareActivity.this, uid, true, false, mode, 0, "7", null);
                finish();
            }
        };
    }
}
