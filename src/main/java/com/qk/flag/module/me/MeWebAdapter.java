/*
 * Binds WebBean entries into the same image-and-text row layout that MeAdapter uses. Every row is
 * shown in icon mode: the image holds img_url and the title holds web_title. Both visibilities are
 * set on each bind, because holders are reused from rows that may have been shown in another mode.
 */
package com.qk.flag.module.me;

import android.content.Context;
import android.view.View;

import com.qk.flag.R;
import com.qk.lib.common.bean.WebBean;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

public class MeWebAdapter extends RecyclerViewAdapter<WebBean> {
    @Override
    public void convert(RecyclerViewHolder help, WebBean item, int position) {
        help.setVisibility(R.id.image_icon, View.VISIBLE);
        help.setVisibility(R.id.txt_value, View.GONE);
        help.setImageUrl(R.id.image_icon,item.img_url);
        help.setText(R.id.txt_title,item.web_title);

    }

    @Override
    public int getItemViewLayoutId(int position, WebBean item) {
        return R.layout.common_item_img_txt;
    }

    protected MeWebAdapter() {
        super((Context) null);
    }
}
