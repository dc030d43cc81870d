/*
 * Binds one grid cell. A non-empty url is loaded as a network image; otherwise the local icon
 * resource is used. The name is set in both cases.
 */
package com.qk.live.room.more;

import android.content.Context;
import android.text.TextUtils;

import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;
import com.qk.live.R;

/**
 * “玩法”面板的一格：图标（本地资源或网络图片）和名称
 */
public class LiveAmusementAdapter extends RecyclerViewAdapter<LiveAmusementBean> {

    public LiveAmusementAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId(int position, LiveAmusementBean item) {
        return R.layout.live_item_amusement;
    }

    @Override
    public void convert(RecyclerViewHolder holder, LiveAmusementBean item, int position) {
        // Items built with the icon constructor have a null url and fall through to the resource
        // branch.
        if (!TextUtils.isEmpty(item.url)) {
            holder.setImageUrl(R.id.iv_icon, item.url);
        } else {
            holder.setImageResource(R.id.iv_icon, item.icon);
        }
        holder.setText(R.id.tv_name, item.name);
    }
}
