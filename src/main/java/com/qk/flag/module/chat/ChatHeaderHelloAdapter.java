/*
 * Shows image URLs as square thumbnails, four to a row, and reports a tapped image's URL to a
 * ResultCallback. The thumbnail side is computed once in the constructor from the screen width.
 * convert applies it to each bound view, loads the image and sets the click handler.
 */
package com.qk.flag.module.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qk.flag.R;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

import unnamed.DensityUtil;
import unnamed.ResultCallback;

public class ChatHeaderHelloAdapter extends RecyclerViewAdapter<String> {
    public int itemSize;
    public ResultCallback listener;


    public ChatHeaderHelloAdapter(BaseActivity context, ResultCallback listener) {
        super(context);
        // Two fixed dp margins are subtracted from the screen width, and integer division by 4
        // gives the side. For example, 1080 px at density 3: (1080 - 216 - 96) / 4 = 192 px.
        itemSize = (DensityUtil.screenWidth - DensityUtil.dp2px(72.0F) - DensityUtil.dp2px(32.0F)) / 4;
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId(int viewType, String data) {
        return R.layout.item_chat_header_hello;
    }

    @Override
    public void convert(RecyclerViewHolder holder, String data, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.image_view_top);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // Size is reassigned and layout requested only when a recycled view has a different width.
        // Rebinding at the same size then triggers no extra layout pass.
        if (layoutParams.width != itemSize) {
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            iv.requestLayout();
        }
        // The item is read from mData by position, not from the data parameter.
        String item = mData.get(position);
        holder.setImageUrl(R.id.image_view_top,item);
        // A new listener is set on each bind, replacing the old one, so a recycled view reports
        // its current item.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.result(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the base adapter's getCount.
        return super.getCount();
    }
}
