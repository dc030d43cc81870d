/*
 * Builds one room page for vpMode. onCreateView picks the layout from the manager's mode at
 * inflate time. onViewCreated attaches the view to the activity only if the page's seq still
 * equals the shared requestSeq. It then sets lastRoomId and calls initLiveMode before initLiveSdk.
 */
package com.qk.live.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qk.lib.common.base.BaseFragment;
import com.qk.live.R;

import unnamed.LiveRoomManager;

/**
 * vpMode 的一页：一个房间的模式视图。派对（模式 3）用 LiveModeViewParty，其余用 LiveModeViewNormal
 */
public class LiveRoomFragment extends BaseFragment {
    public long seq;
    public LiveModeView modeView;
    public boolean loadingHidden;

    public static LiveRoomFragment newInstance(long seq) {
        LiveRoomFragment fragment = new LiveRoomFragment();
        Bundle args = new Bundle();
        args.putLong("seq", seq);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            seq = getArguments().getLong("seq");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The mode is read when the view is inflated, so willEnterRoom must have set it first;
        // mode 3 gives the party layout.
        int layout = LiveRoomManager.getInstance().mode == 3 ? R.layout.live_view_mode_party : R.layout.live_view_mode_normal;
        modeView = (LiveModeView) inflater.inflate(layout, container, false);
        return modeView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveRoomActivity roomActivity = (LiveRoomActivity) getActivity();
        // A page for an outdated entry (e.g. seq 4 while requestSeq is 5) stays uninitialized and
        // is never handed to the activity.
        if (roomActivity == null || seq != LiveRoomManager.getInstance().requestSeq) {
            return;
        }
        roomActivity.modeView = modeView;
        modeView.lastRoomId = seq;
        modeView.initLiveMode(roomActivity, this);
        modeView.initLiveSdk();
    }

    public void hideLoadingAnim() {
        // The flag is set even when there is no view or no loading image to hide.
        loadingHidden = true;
        View loading = modeView == null ? null : modeView.findViewById(R.id.iv_loading);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }
}
