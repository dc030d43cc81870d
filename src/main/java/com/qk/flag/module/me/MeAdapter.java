/*
 * Binds MeItemInfo rows into a shared image-and-text layout. Each row shows either an icon or a
 * text value, never both, plus an optional divider line and a count badge.
 */
package com.qk.flag.module.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

import unnamed.MeItemInfo;

public class MeAdapter extends RecyclerViewAdapter<MeItemInfo> {
    @Override
    public void convert(RecyclerViewHolder help, MeItemInfo item, int position) {

        // An empty title falls back to the item's name.
        help.setText(R.id.txt_title, TextUtils.isEmpty(item.title) ? item.name
                : item.title);

        // Both views get their visibility set on every bind, because holders are reused and would
        // otherwise keep the previous row's state.
        if (!TextUtils.isEmpty(item.iconUrl)) {
            help.setVisibility(R.id.image_icon, View.VISIBLE);
            help.setImageUrl(R.id.image_icon, item.iconUrl);
            help.setVisibility(R.id.txt_value, View.GONE);
        } else {
            help.setVisibility(R.id.image_icon, View.GONE);
            help.setText(R.id.txt_value, item.value);
            help.setVisibility(R.id.txt_value, View.VISIBLE);
        }
        help.setVisibility(R.id.line, item.showLine ? View.VISIBLE : View.GONE);

        TextView redPoint = help.getView(R.id.sign_bg);
        // The badge shows the count and is capped as text: 42 shows "42" and 150 shows "99+"; zero
        // or a negative count hides it.
        if (item.count > 0){
            redPoint.setVisibility(View.VISIBLE);
            redPoint.setText(item.count > 99 ? "99+" : "" + item.count);
        }else {
            redPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewLayoutId(int position, MeItemInfo item) {
        return R.layout.common_item_img_txt;
    }

    protected MeAdapter() {
        super((Context) null);
    }
}
