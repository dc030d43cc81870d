/*
 * Binds followed anchors or party rooms into a RecyclerView, one layout per row. The constructor
 * fixes type, and with it presetId. convert uses type to show either the anchor fields (note,
 * gender, badge) or the party fields (heat), and to pick the click action. A long press, for type
 * 2 only, starts the UnfollowLongClickListener chain. The static accessors expose the adapter's
 * activity, type and presetId to the listeners and inner classes.
 */
package com.qk.flag.module.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;
import com.qk.live.bean.LiveAnchorBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.Analytics;
import unnamed.ClickActionHandler;
import unnamed.FansClubBadgeBinder;
import unnamed.ImageLoader;
import unnamed.RouteNavigator;
import unnamed.ToastUtil;

/**
 * <p>
 * "我关注的"界面
 */
public class FollowLiveAdapter extends RecyclerViewAdapter<LiveAnchorBean> {

    public int presetId;//进入房间时传入的参数
    public int type;//列表1:主播 或 2派对


    public FollowLiveAdapter(BaseActivity activity, int type) {
        super(activity);

        this.type = type;
        // Only types 1 and 2 set presetId; any other type leaves it at 0, and that 0 is then
        // passed when opening a live room.
        if (type == 1) {
            presetId = 999991;
        } else if (type == 2) {
            presetId = 999992;
        }
    }

    @Override
    public int getItemViewLayoutId(int viewtype, LiveAnchorBean item) {
        return R.layout.follow_live_item;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final LiveAnchorBean item, int position) {
        View rlRoot = holder.getView(R.id.rl_root);
        TextView tvNote = (TextView) holder.getView(R.id.tv_note);
        View tvVip = holder.getView(R.id.tv_vip);
        ImageView ivGender = (ImageView) holder.getView(R.id.iv_gender);
        View llParty = holder.getView(R.id.ll_party);
        holder.setText(R.id.tv_name, item.name);
        View llHeat = holder.getView(R.id.ll_heat);

        ImageLoader.loadAvatar(holder.getView(R.id.iv_head), item.head);
        ImageLoader.loadImage(holder.getView(R.id.iv_level), item.verifyIcon);
        holder.setVisibility(R.id.iv_live, item.live ? View.VISIBLE : View.GONE);

        // The party row is shown only when timeDes is non-empty; it is hidden otherwise so that a
        // recycled row does not keep an old time.
        if (!TextUtils.isEmpty(item.timeDes)) {
            llParty.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, item.timeDes);
        } else {
            llParty.setVisibility(View.GONE);
        }

        // Every branch sets each toggled view's visibility explicitly, because holders are reused
        // and would otherwise keep the state of a previous item.
        if (type == 2) {
            tvNote.setVisibility(View.GONE);
            ivGender.setVisibility(View.GONE);
            tvVip.setVisibility(View.GONE);
            if (item.live) {
                llHeat.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_heat_value, item.heatValue + "");
            } else {
                llHeat.setVisibility(View.GONE);
            }
        } else {
            tvNote.setVisibility(View.VISIBLE);
            ivGender.setVisibility(View.VISIBLE);
            tvVip.setVisibility(View.VISIBLE);
            llHeat.setVisibility(View.GONE);

            FansClubBadgeBinder.bind(item.vip, tvVip);
            // Gender 0 hides the icon; 1 shows the boy icon, and any other non-zero value shows
            // the girl icon.
            ivGender.setVisibility(item.gender == 0 ? View.GONE : View.VISIBLE);
            ivGender.setImageResource(item.gender == 1 ? R.drawable.icon_sex_boy_ww : R.drawable.icon_gender_girl_ww);
            if (TextUtils.isEmpty(item.note)) {
                tvNote.setText("这个人很懒，什么也没有～");
            } else {
                tvNote.setText(item.note);
            }
        }

        // Since type is fixed per adapter, rows of a type 1 list never get a long-click listener,
        // so reused holders carry none over.
        if (type == 2) {
            //取关直播间，长按
            rlRoot.setOnLongClickListener(new UnfollowLongClickListener(this, item));
        }
        //进入房间或主页
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics map always holds anchor_id. status is "1" when a room opens and
                // "0" when it is not live, and it is absent in the banned branch.
                Map<String, String> map = new HashMap<>();
                map.put("anchor_id", String.valueOf(item.uid));

                if (type == 2) {
                    if (item.live) {
                        //已开播，正常跳转房间
                        ClickActionHandler.openLiveRoom(getRoomActivity(FollowLiveAdapter.this), item.uid, presetId, "9");
                        map.put("status", "1");
                    } else {
                        //未开播，提示
                        ToastUtil.show("此房间暂未开播");
                        map.put("status", "0");
                    }
                } else {
                    //先判断是否被封禁
                    if (item.type == -1) {
                        ToastUtil.show("该用户已封号");
                    } else if (item.live) {
                        //已开播，正常跳转房间
                        ClickActionHandler.openLiveRoom(getLiveActivity(FollowLiveAdapter.this), item.uid, presetId, "9");
                        map.put("status", "1");
                    } else {
                        //未开播，跳转至主页
                        RouteNavigator.openProfileWithName(item.uid, item.name);
                        map.put("status", "0");
                    }
                }
                // The event fires on every click, including the party "not live" toast and the
                // banned case.
                Analytics.trackEvent("follow_page_click_anchor_tag_btn", map);
            }
        });
    }

    /**
     * All three activity accessors return the same activity field; they differ only in the caller
     * that uses them.
     */
    public static BaseActivity getDialogActivity(FollowLiveAdapter adapter) {
        return adapter.activity;
    }

    public static BaseActivity getUnfollowActivity(FollowLiveAdapter adapter) {
        return adapter.activity;
    }

    public static int getType(FollowLiveAdapter adapter) {
        return adapter.type;
    }

    public static BaseActivity getRoomActivity(FollowLiveAdapter adapter) {
        return adapter.activity;
    }

    public static int getPresetId(FollowLiveAdapter adapter) {
        return adapter.presetId;
    }

    public static BaseActivity getLiveActivity(FollowLiveAdapter adapter) {
        return adapter.activity;
    }
}
