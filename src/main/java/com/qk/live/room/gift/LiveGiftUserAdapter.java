/*
 * Binds each seated user's avatar and name and marks the avatar selected from isChecked. On tap it
 * reports the toggled value and the position to the listener. The adapter never changes isChecked
 * itself, so the listener must update the item and refresh the list.
 */
package com.qk.live.room.gift;

import android.view.View;

import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;
import com.qk.live.R;
import com.qk.live.bean.LiveRoomSeatBean;

/**
 * 派对送礼面板的麦上用户：点击切换是否送给他
 */
public class LiveGiftUserAdapter extends RecyclerViewAdapter<LiveRoomSeatBean> {

    public interface UserGiftResultLister {
        void userResult(boolean isCheck, int index);
    }

    public final UserGiftResultLister lister;

    public LiveGiftUserAdapter(BaseActivity activity, UserGiftResultLister lister) {
        super(activity);
        this.lister = lister;
    }

    @Override
    public int getItemViewLayoutId(int position, LiveRoomSeatBean item) {
        return R.layout.live_item_gift_user;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final LiveRoomSeatBean item, final int position) {
        holder.loadAvatar(R.id.iv_head, item.head);
        holder.setText(R.id.tv_name, item.name);
        holder.getView(R.id.iv_head).setSelected(item.isChecked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the requested new state, e.g. tapping a checked user reports false for
                // that index.
                lister.userResult(!item.isChecked, position);
            }
        });
    }
}
