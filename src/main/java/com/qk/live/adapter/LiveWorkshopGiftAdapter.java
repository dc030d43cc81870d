/*
 * Binds each owned material to the shared workshop row layout: the icon is loaded from its url,
 * and the label is name, "x", then count, e.g. name Gold with num 3 shows Goldx3.
 */
package com.qk.live.adapter;

import android.content.Context;

import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;
import com.qk.live.R;
import com.qk.live.bean.LiveMaterialsClass;

/**
 * 炼金工坊：我拥有的材料
 */
public class LiveWorkshopGiftAdapter extends RecyclerViewAdapter<LiveMaterialsClass> {

    public LiveWorkshopGiftAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId(int position, LiveMaterialsClass item) {
        return R.layout.live_item_workshop_gift;
    }

    @Override
    public void convert(RecyclerViewHolder holder, LiveMaterialsClass item, int position) {
        holder.setImageUrl(R.id.iv_icon, item.url);
        // No spaces are added around the x, so the number sits directly after the name.
        holder.setText(R.id.tv_name, item.name + "x" + item.num);
    }
}
