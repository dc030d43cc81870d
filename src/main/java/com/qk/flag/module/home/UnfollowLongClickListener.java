/*
 * Opens a confirmation prompt on a long press of a party-room row. It keeps the adapter and the
 * row item so that UnfollowConfirmListener and UnfollowTask can later unfollow that room and
 * remove its row.
 */
package com.qk.flag.module.home;

import android.view.View;

import com.qk.live.bean.LiveAnchorBean;

import unnamed.PromptDialog;

//长按取关
public class UnfollowLongClickListener implements View.OnLongClickListener {

    public final FollowLiveAdapter adapter;
    public final LiveAnchorBean item;

    public UnfollowLongClickListener(FollowLiveAdapter adapter, LiveAnchorBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        new PromptDialog(
                FollowLiveAdapter.getDialogActivity(adapter), true,
                "提示", "确定要取消关注房间？", "取消", "确定",
                new UnfollowConfirmListener(this),
                true
        ).show();
        // Returning true consumes the long press, so the row's normal click handler does not also
        // open the room.
        return true;
    }
}
