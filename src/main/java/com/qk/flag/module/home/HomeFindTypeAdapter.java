/*
 * Binds each TypeBean row to item_home_find_type, with the icon loaded from its URL, its name, and
 * equal left and right margins on the icon taken from the shared margin field. A tap on the icon
 * passes the row position, with 0 as the second argument, to the adapter's click listener.
 */
package com.qk.flag.module.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.qk.flag.R;
import com.qk.flag.bean.TypeBean;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

public class HomeFindTypeAdapter extends RecyclerViewAdapter<TypeBean> {
    /**
     * The margin is in pixels and applies to every row; setMargin does not redraw, so it has to be
     * set before rows are bound.
     */
    public int margin=0;
    public HomeFindTypeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void convert(RecyclerViewHolder helper, final TypeBean bean, final int position) {
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.iconIv).getLayoutParams();
        layoutParams.leftMargin=margin;
        layoutParams.rightMargin=margin;
        // A recycled view keeps its old layout until requestLayout runs, so the new margins need
        // it.
        helper.getView(R.id.iconIv).requestLayout();
        helper.setImageUrl(R.id.iconIv, bean.icon);
        helper.setText(R.id.nameTv,bean.name);
        helper.setOnClickListener( R.id.iconIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener(position, 0);
            }
        });

    }
    public void setMargin(int margin) {
        this.margin = margin;
    }
    @Override
    public int getItemViewLayoutId(int index, TypeBean item) {
        return R.layout.item_home_find_type;
    }
}
