/*
 * Binds one conversation row from a RecordBean: avatar, name, last content, relative time, a
 * capped unread badge, a failure marker for state -1, and a different background for pinned rows.
 */
package com.qk.flag.module.record;

import android.content.Context;
import android.view.View;

import com.qk.flag.R;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

import unnamed.DateFormatter;

/**
 * 会话列表的行：头像、名字、最后一条消息、时间、未读数；置顶的行换底色，发送失败（state -1）的加红点
 */
public class RecordAdapter extends RecyclerViewAdapter<RecordBean> {

    public RecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId(int position, RecordBean item) {
        return R.layout.item_record;
    }

    @Override
    public void convert(RecyclerViewHolder holder, RecordBean item, int position) {
        holder.loadAvatar(R.id.iv_head, item.headUrl);
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_content, item.content);
        // A tms of 0 or below leaves the time blank. Otherwise the time is formatted against the
        // current clock.
        holder.setText(R.id.tv_time, item.tms > 0 ? DateFormatter.formatTime(item.tms, System.currentTimeMillis()) : "");
        // Caps the badge text. For example, 150 shows "99+" and 7 shows "7", while 0 or below
        // hides the badge on the next line.
        holder.setText(R.id.tv_num, item.num > 99 ? "99+" : String.valueOf(item.num));
        holder.setVisibility(R.id.tv_num, item.num > 0 ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.iv_failed, item.state == -1 ? View.VISIBLE : View.GONE);
        holder.itemView.setBackgroundResource(item.isTop ? R.color.record_top_bg : android.R.color.white);
    }
}
