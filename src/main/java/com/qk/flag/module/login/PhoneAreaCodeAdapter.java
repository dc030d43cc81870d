/*
 * Shows area-code entries as rows of name and +code, highlights rows whose text contains the
 * current keyword, and hands a tapped entry to the callback given at construction. setKeyword
 * stores the keyword and redraws every row, so convert applies highlightArea with the new value.
 * The item count comes from the base adapter's getCount.
 */
package com.qk.flag.module.login;

import android.view.View;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.gson.PhoneTypeBean;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

import unnamed.ShareCallback;

public class PhoneAreaCodeAdapter extends RecyclerViewAdapter<PhoneTypeBean> {
    public String keyword;
    public ShareCallback<PhoneTypeBean> itemClickListener;

    public PhoneAreaCodeAdapter(BaseActivity context, ShareCallback<PhoneTypeBean> clickListener) {
        super(context);
        this.itemClickListener = clickListener;
    }


    @Override
    public void convert(RecyclerViewHolder holder, final PhoneTypeBean bean, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        textView.setText(bean.area + "\t\t+" + bean.code);
        highlightArea(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onResult(bean);
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public final void highlightArea(TextView textView) {
        String areaInfo = textView.getText().toString();
        // Plain substring match on the whole row text: keyword "1" matches any row with a 1 in its
        // name or code. keyword must be non-null here, as String.contains throws on null.
        // Unmatched rows use white at alpha 0x73, about 45% opacity.
        if (areaInfo.contains(keyword)) {
            textView.setTextColor(0xFFFFFFFF);
        } else {
            textView.setTextColor(0x73FFFFFF);
        }

    }


    @Override
    public int getItemViewLayoutId(int viewType, PhoneTypeBean item) {
        return R.layout.listitem_phone_area;
    }

    @Override
    public int getItemCount() {
        return super.getCount();
    }
}
