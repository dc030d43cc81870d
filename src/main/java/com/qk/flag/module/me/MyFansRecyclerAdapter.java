/*
 * Fills each fan row from a FansBean with avatar, name, note and gender, plus a follow-state
 * label. All rows share one layout.
 */
package com.qk.flag.module.me;

import android.view.View;

import com.qk.flag.R;
import com.qk.flag.gson.MyFansNewBean;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.view.CommonViewHelper;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

import unnamed.RouteNavigator;

/**
 * 粉丝列表的行：头像、昵称、性别、签名，互相关注的标"互相关注"；点行打开主页
 */
public class MyFansRecyclerAdapter extends RecyclerViewAdapter<MyFansNewBean.FansBean> {

    public MyFansRecyclerAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getItemViewLayoutId(int position, MyFansNewBean.FansBean item) {
        return R.layout.item_my_fans;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final MyFansNewBean.FansBean item, int position) {
        holder.loadAvatar(R.id.iv_head, item.head);
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_content, item.note);
        CommonViewHelper.setGender(item.gender, holder.getView(R.id.gender_image));
        // Only is_flw equal to 1 shows tv_state. 0 or any other value hides it, and the hidden
        // label keeps no space.
        holder.setVisibility(R.id.tv_state, item.is_flw == 1 ? View.VISIBLE : View.GONE);
        // item is final, so the click listener opens the profile of this row's bean by its uid and
        // name.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openProfileWithName(item.uid, item.name);
            }
        });
    }
}
