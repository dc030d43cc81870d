/*
 * Handles the confirm button of the unfollow dialog by starting an UnfollowTask, which reaches the
 * room item and adapter through this listener.
 */
package com.qk.flag.module.home;

import android.view.View;

public class UnfollowConfirmListener implements View.OnClickListener {

    public final UnfollowLongClickListener listener;

    public UnfollowConfirmListener(UnfollowLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        new UnfollowTask(this, FollowLiveAdapter.getUnfollowActivity(listener.adapter), "取消关注中...");
    }
}
