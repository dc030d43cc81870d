/*
 * Loads recommendation beans from a JSON array and binds three kinds of rows chosen by the bean's
 * type: 1 a live room, 2 an anchor card with a follow button, and 6 a web banner. Each row's tap
 * navigates according to its type and logs an analytics event. The event name depends on whether
 * the host activity is a LiveRoomActivity, where a live tap switches rooms in the same activity.
 * Following goes through followAnchor, whose callback marks the anchor followed and redraws the
 * list so the button shows its followed state.
 */
package com.qk.flag.module.home;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qk.flag.R;
import com.qk.flag.bean.AnchorBean;
import com.qk.flag.bean.RecommendBean;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseBannerBean;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;
import com.qk.live.room.LiveRoomActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import unnamed.FollowApi;
import unnamed.ClickActionHandler;
import unnamed.DensityUtil;
import unnamed.RouteNavigator;
import unnamed.ImageLoader;
import unnamed.Analytics;

public class RecommendListAdapter extends RecyclerViewAdapter<RecommendBean> {

    public RecommendListAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void loadDataJsonArray(JSONArray data) {
        // RecommendBean.getList turns the array into beans before the base loader receives them.
        loadData(RecommendBean.getList(data));
    }

    @Override
    public int getItemViewLayoutId(int position, RecommendBean item) {
        // These type codes must agree with convert, which binds views using the same codes, and
        // each layout must hold the view ids its branch looks up.
        switch (item.type) {
            case 1:
                return R.layout.item_recommend_live;
            case 2:
                return R.layout.item_recommend_anchor;
            case 6:
                return R.layout.item_recommend_banner;
        }
        return 0;
    }

    @Override
    public void convert(RecyclerViewHolder holder, RecommendBean item, final int position) {
        if (item.type == 1) {
            // The cover is loaded with corners rounded by 10 dp.
            ImageLoader.loadRounded(holder.getView(R.id.poster_iv), item.live.cover, DensityUtil.dp2px(10f), 1);
            holder.setText(R.id.name_tv, item.live.name);
            holder.setText(R.id.title_tv, item.live.title);
            if (!TextUtils.isEmpty(item.live.tag)) {
                holder.setVisibility(R.id.tag_tv, View.VISIBLE);
                holder.setText(R.id.tag_tv, item.live.tag);
            } else {
                holder.setVisibility(R.id.tag_tv, View.GONE);
            }

            ImageView liveIconIV = (ImageView) holder.getView(R.id.live_icon_iv);
            // The live icon's drawable in the layout must be an AnimationDrawable or the cast
            // throws; starting it on each bind keeps recycled rows animating.
            AnimationDrawable drawable = (AnimationDrawable) liveIconIV.getDrawable();
            drawable.start();
        } else if (item.type == 2) {
            // The anchor's head image is reused, blurred, as the card's poster backdrop.
            ImageLoader.loadBlur(holder.getView(R.id.poster_iv), item.anchor.head, 3, 15, DensityUtil.dp2px(8f));

            holder.loadAvatar(R.id.avatar_iv, item.anchor.head);
            holder.setVisibility(R.id.live_tag_tv, item.anchor.is_live ? View.VISIBLE : View.GONE);
            holder.setText(R.id.name_tv, item.anchor.name);
            holder.setText(R.id.des_tv, item.anchor.des);

            final TextView followTV = (TextView) holder.getView(R.id.follow_tv);
            // State 1 gives a fully opaque, enabled follow button; state 2 or more gives alpha 127
            // of 255 with a half-transparent text colour and disables it, so it can't be tapped
            // again.
            if (item.anchor.follow_state == 1) {
                followTV.getBackground().setAlpha(255);
                followTV.setTextColor(0xFF222222);
                followTV.setText("+ 关注");
                followTV.setEnabled(true);
            } else if (item.anchor.follow_state >= 2) {
                followTV.getBackground().setAlpha(127);
                followTV.setTextColor(0x80222222);
                followTV.setText("已关注");
                followTV.setEnabled(false);
            }

            followTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("from", "首页发现_关注");
                    // When requireLogin returns true the click stops here; the map passes the
                    // source tag to that check.
                    if (activity.requireLogin(v, null, null, map)) return;
                    // The state is checked again at click time, since the bean may have changed
                    // after binding.
                    if (item.anchor.follow_state == 1) {
                        followAnchor(item.anchor.uid, item.anchor);
                        Analytics.onEvent("click_home_find_follow_btn", "anchor_id", String.valueOf(item.anchor.uid));
                    }
                }
            });
        } else if (item.type == 6) {
            holder.setImageUrl(R.id.poster_iv, item.web.img_url);
        }

        // position is captured when the row is bound, so the logged "num" is the index from the
        // row's last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = null;
                if (item.type == 1) {
                    // A live item with uid 0 or less neither navigates nor logs.
                    if (item.live.uid > 0) {
                        // Inside a live room, the same activity has anchorUid set, source set to 1
                        // and enterRoom called; any other host opens the room through
                        // ClickActionHandler with "2".
                        if (activity instanceof LiveRoomActivity) {
                            LiveRoomActivity roomActivity = (LiveRoomActivity) activity;
                            roomActivity.anchorUid = item.live.uid;
                            roomActivity.source = 1;
                            roomActivity.enterRoom();
                        } else {
                            ClickActionHandler.openLiveRoom(activity, item.live.uid, "2");
                        }
                        map = new HashMap<>();
                        map.put("num", String.valueOf(position));
                        map.put("type", "直播");
                        map.put("content_id", String.valueOf(item.live.id));
                        map.put("from", item.from);
                        // The event is end_live_click_recommend_content inside a LiveRoomActivity
                        // and click_home_find_content elsewhere; the other branch uses the same
                        // choice.
                        Analytics.onEventWithParams(activity instanceof LiveRoomActivity ? "end_live_click_recommend_content" : "click_home_find_content", map);
                    }
                } else {
                    // For anchor and banner rows, a LiveRoomActivity host calls enterRoom with its
                    // current anchorUid before navigation.
                    if (activity instanceof LiveRoomActivity) {
                        ((LiveRoomActivity) activity).enterRoom();
                    }
                    map = new HashMap<>();
                    map.put("num", String.valueOf(position));
                    map.put("from", item.from);
                    if (item.type == 2) {
                        // An anchor with uid 0 or less opens no profile, yet the event below still
                        // fires with only num and from.
                        if (item.anchor.uid > 0) {
                            RouteNavigator.openProfile(item.anchor.uid);

                            map.put("type", "主播");
                            map.put("content_id", String.valueOf(item.anchor.uid));
                        }
                    } else if (item.type == 6) {
                        item.web.jump(activity);

                        map.put("type", "H5");
                        // The banner id is read through a BaseBannerBean cast, so item.web must be
                        // of that type.
                        map.put("content_id", String.valueOf(((BaseBannerBean) item.web).id));
                    }
                    Analytics.onEventWithParams(activity instanceof LiveRoomActivity ? "end_live_click_recommend_content" : "click_home_find_content", map);
                }
            }
        });
    }

    /**
     * Calls FollowApi.follow for uid with a Runnable that changes only the passed bean, which is
     * the same object the row was bound from.
     */
    public final void followAnchor(long uid, final AnchorBean anchor) {
        FollowApi.follow(activity, uid, true, 0, new Runnable() {
            @Override
            public void run() {
                anchor.follow_state = 2;
                // The whole list is refreshed so convert rebinds the button through its state 2 or
                // more branch, which shows it disabled.
                notifyDataSetChanged();
            }
        }, null, false);
    }
}
