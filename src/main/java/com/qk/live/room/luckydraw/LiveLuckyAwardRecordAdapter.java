/*
 * Binds each record row with its icon and "name xnum". Only when tms is positive does it show a
 * time line, formatted against server time and followed by the draw count.
 */
package com.qk.live.room.luckydraw;

import android.content.Context;
import android.view.View;

import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;
import com.qk.live.R;

import unnamed.DateFormatter;
import unnamed.FollowApi;

/**
 * 幸运礼物中奖记录：每次抽奖的第一项显示时间和抽奖次数
 */
public class LiveLuckyAwardRecordAdapter extends RecyclerViewAdapter<LiveLuckyAwardRecordBean> {

    public LiveLuckyAwardRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId(int position, LiveLuckyAwardRecordBean item) {
        return R.layout.live_item_lucky_award_record;
    }

    @Override
    public void convert(RecyclerViewHolder holder, LiveLuckyAwardRecordBean item, int position) {
        // Rows with tms 0 hide the time line; a row with count 10 shows the formatted time, two
        // spaces, then "10次".
        if (item.tms > 0) {
            holder.setVisibility(R.id.tv_time, View.VISIBLE);
            holder.setText(R.id.tv_time, DateFormatter.formatTime(item.tms, FollowApi.getServerTime()) + "  " + item.count + "次");
        } else {
            holder.setVisibility(R.id.tv_time, View.GONE);
        }
        holder.setImageUrl(R.id.iv_icon, item.url);
        holder.setText(R.id.tv_name, item.name + " x" + item.num);
    }
}
