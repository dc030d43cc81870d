/*
 * Binds banner and gift items of a gift page to one shared cell layout. Each bind first removes
 * the attach listener stored in the cell's tag and hides all optional views. It then shows what
 * the item needs: a blank cell for null, price, tag, discount, lock and selection highlight for
 * LiveGiftBean, or a banner image for WebBean. The selected gift's blink starts from an attach
 * listener that is kept in the tag so the next bind can remove it.
 */
package com.qk.live.room.gift;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.bean.WebBean;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;
import com.qk.live.R;
import com.qk.live.bean.LiveGiftBean;

import unnamed.AnimationUtil;
import unnamed.ApiResult;

public class LiveGiftPageAdapter extends RecyclerViewAdapter<ApiResult> {


    public LiveGiftPageAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getItemViewLayoutId(int position, ApiResult item) {
        return R.layout.live_item_dialog_gift_and_box;
    }


    @Override
    public void convert(RecyclerViewHolder holder, ApiResult item, int position) {
        // 移除复用时留下的监听
        if (holder.itemView.getTag() != null) {
            // Without this, each rebind of a selected item would add another listener to the same
            // reused view.
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) holder.itemView.getTag());
        }
        if (item == null) {
            // INVISIBLE keeps the cell's space, so the grid layout does not shift.
            holder.setVisibility(R.id.rl_bg, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.rl_bg, View.VISIBLE);
            // Everything optional is hidden first; the branches below only switch views on.
            holder.setVisibility(R.id.ll_lock, View.GONE);
            holder.setVisibility(R.id.iv_active, View.GONE);
            holder.setVisibility(R.id.iv_gift_discount, View.GONE);
            holder.setVisibility(R.id.iv_price_type, View.GONE);
            TextView tv_gift_tag = (TextView) holder.getView(R.id.tv_gift_tag);
            tv_gift_tag.setVisibility(View.GONE);
            holder.setVisibility(R.id.tv_old_price, View.GONE);
            holder.setVisibility(R.id.tv_price, View.GONE);

            if (item instanceof LiveGiftBean) {
                LiveGiftBean liveGiftBean = (LiveGiftBean) item;
                holder.setImageUrl(R.id.iv_gift_box, liveGiftBean.url);
                holder.setText(R.id.tv_name, liveGiftBean.name);
                holder.setVisibility(R.id.iv_price_type, View.VISIBLE);
                holder.setImageResource(R.id.iv_price_type, liveGiftBean.price_type == 0 ? R.drawable.live_ic_gold_live_gift : R.drawable.live_ic_diamond);


                if (!TextUtils.isEmpty(liveGiftBean.tag)) {
                    tv_gift_tag.setVisibility(View.VISIBLE);
                    tv_gift_tag.setText(liveGiftBean.tag);
                }


                // 原价
                if (liveGiftBean.old_price != 0) {
                    // A non-zero old_price shows the struck-through old price plus the discount
                    // badge; 0 means no discount.
                    holder.setVisibility(R.id.tv_old_price, View.VISIBLE);
                    holder.setText(R.id.tv_old_price, String.valueOf(liveGiftBean.old_price));
                    holder.setVisibility(R.id.iv_gift_discount, View.VISIBLE);
                    TextView tv = (TextView) holder.getView(R.id.tv_old_price);
                    tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // 锁定礼物
                if (!TextUtils.isEmpty(liveGiftBean.lock)) {
                    holder.setVisibility(R.id.ll_lock, View.VISIBLE);
                    holder.setText(R.id.tv_lock_reason, liveGiftBean.lock);
                }

                // 价格
                holder.setVisibility(R.id.tv_price, View.VISIBLE);
                holder.setText(R.id.tv_price, String.valueOf(liveGiftBean.price));


                // 如果选中闪烁
                if (liveGiftBean.isSelectedLocal) {

                    // The blink starts when the row view attaches to the window, not during
                    // binding.
                    View.OnAttachStateChangeListener listene = new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            AnimationUtil.startBlink(holder.getView(R.id.iv_gift_box));
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                        }
                    };

                    holder.setVisibility(R.id.v_bg, View.VISIBLE);
                    holder.itemView.addOnAttachStateChangeListener(listene);
                    holder.itemView.setTag(listene);
                } else {
                    holder.setVisibility(R.id.v_bg, View.GONE);
                    // An unselected cell stops any blink left from an earlier bind of this view.
                    holder.getView(R.id.iv_gift_box).clearAnimation();
                }

            } else if (item instanceof WebBean) {
                // The banner cell drops the rl_bg background, stops the gift blink and shows only
                // the banner image, with no highlight.
                holder.setBackgroundResource(R.id.rl_bg, 0);
                holder.getView(R.id.iv_gift_box).clearAnimation();
                holder.setVisibility(R.id.iv_active, View.VISIBLE);
                holder.setImageUrl(R.id.iv_active, ((WebBean) item).img_url);
                holder.setVisibility(R.id.v_bg, View.GONE);
            }


        }
    }


}
