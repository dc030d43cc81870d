/*
 * Binds one backpack bean to a grid cell, choosing between a discount-card look and a plain gift
 * look from backpackType, then adding tag, lock, owned-count and selection effects. Every optional
 * view is set visible or gone on each bind, so a recycled cell never keeps the state of the item
 * it showed before.
 */
package com.qk.live.room.gift;

import android.text.TextUtils;
import android.view.View;

import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;
import com.qk.live.R;
import com.qk.live.bean.LiveBackpackBean;

import unnamed.AnimationUtil;

public class LiveBackpackPageAdapter extends RecyclerViewAdapter<LiveBackpackBean> {

    public LiveBackpackPageAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getItemViewLayoutId(int position, LiveBackpackBean item) {
        return R.layout.live_item_dialog_gift_and_box;
    }


    @Override
    public void convert(RecyclerViewHolder holder, LiveBackpackBean item, int position) {

        // backpackType 1 shows the card image with its price, discount and name, and hides the
        // plain name label. Any other value shows the gift image and name and hides the card
        // views.
        if (item.backpackType == 1) {
            holder.setVisibility(R.id.v_discount_card, View.VISIBLE);
            holder.setVisibility(R.id.iv_price_type, View.VISIBLE);
            holder.setVisibility(R.id.tv_price, View.VISIBLE);
            holder.setVisibility(R.id.tv_name, View.GONE);

            holder.setImageUrl(R.id.iv_discount_card, item.url);
            holder.setText(R.id.tv_price, String.valueOf(item.price));
            holder.setText(R.id.tv_discount_number, item.discount);
            holder.setText(R.id.tv_discount_card_name, item.name);
            holder.setImageResource(R.id.iv_price_type, item.price_type == 0 ? R.drawable.live_ic_gold_live_gift : R.drawable.live_ic_diamond);

        } else {
            holder.setVisibility(R.id.v_discount_card, View.GONE);
            holder.setVisibility(R.id.iv_price_type, View.GONE);
            holder.setVisibility(R.id.tv_price, View.GONE);
            holder.setVisibility(R.id.tv_name, View.VISIBLE);

            holder.setImageUrl(R.id.iv_gift_box, item.url);
            holder.setText(R.id.tv_name, item.name);
        }


        if (!TextUtils.isEmpty(item.tag)) {
            holder.setVisibility(R.id.tv_gift_tag, View.VISIBLE);
            holder.setText(R.id.tv_gift_tag, item.tag);
        } else {
            holder.setVisibility(R.id.tv_gift_tag, View.GONE);
        }

        if (!TextUtils.isEmpty(item.lock)) {
            holder.setVisibility(R.id.ll_lock, View.VISIBLE);
            holder.setText(R.id.tv_lock_reason, item.lock);
        } else {
            holder.setVisibility(R.id.ll_lock, View.GONE);
        }

        // The owned-count badge appears only from 2 upward; a single item shows no number.
        if (item.num > 1) {
            holder.setVisibility(R.id.tv_backpack_gift_count, View.VISIBLE);
            holder.setText(R.id.tv_backpack_gift_count, String.valueOf(item.num));
        } else {
            holder.setVisibility(R.id.tv_backpack_gift_count, View.GONE);
        }


        // A selected cell gets a highlight and a blinking image. The other branch clears the
        // animation, since the view may next be reused for an unselected item.
        if (item.isSelectLocal) {
            holder.setVisibility(R.id.v_bg, View.VISIBLE);
            if (item.backpackType == 1)
                AnimationUtil.startBlink(holder.getView(R.id.v_discount_card));
            else
                AnimationUtil.startBlink(holder.getView(R.id.iv_gift_box));

        } else {
            holder.setVisibility(R.id.v_bg, View.GONE);
            if (item.backpackType == 1)
                holder.getView(R.id.v_discount_card).clearAnimation();
            else
                holder.getView(R.id.iv_gift_box).clearAnimation();
        }
    }

}
