/*
 * Binds TopRightMenuInfo entries into rows of one shared layout, setting each row's icon and
 * label.
 */
package com.qk.flag.module.home;

import android.content.Context;

import com.qk.flag.R;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

public class TopRightMenuAdapter extends RecyclerViewAdapter<TopRightMenuInfo> {
    @Override
    public int getItemViewLayoutId(int i, TopRightMenuInfo topRightMenuInfo) {
        return R.layout.item_top_right_menu;
    }

    @Override
    public void convert(RecyclerViewHolder holder, TopRightMenuInfo topRightMenuInfo, int position) {
        holder.setImageResource(R.id.top_icon, topRightMenuInfo.imageResId);
        holder.setText(R.id.tv_playType, topRightMenuInfo.textName);
        // Passes the row's root view and position to the base adapter's setLastLineGone.
        setLastLineGone(holder.getView(R.id.rootView), position);
    }

    /**
     * Passes a null Context to the base adapter.
     */
    protected TopRightMenuAdapter() {
        super((Context) null);
    }
}
