/*
 * Binds a mixed list of search results (section titles, users, live rooms, parties and "look more"
 * rows) to recycled rows and turns taps into navigation, a background click report and analytics
 * events. getItemViewLayoutId picks a layout from the item's type, and convert fills that layout's
 * views, then attaches a click handler that captures the item and its bind position. onItemClick
 * branches on the same type: user, live and party rows open a screen and report the click, while
 * "look more" rows only hand their searchType to the listener set through setSearchTypeListener. A
 * label chosen during that branch is then used by the optional click-tracking events.
 */
package com.qk.flag.module.search;

import android.text.TextUtils;
import android.view.View;

import com.qk.flag.R;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;

import java.util.HashMap;
import java.util.Map;

import unnamed.Analytics;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.LiveEndDialog;
import unnamed.LiveRoomRouter;
import unnamed.RouteNavigator;
import unnamed.SearchApi;
import unnamed.ShareCallback;
import unnamed.ThreadPool;

public class SearchResultAdapter extends RecyclerViewAdapter<SearchResultInfo> {
    /**
     * Receives the searchType of a tapped "look more" row; while it is null, such taps only send
     * their analytics event.
     */
    public ShareCallback<Integer> listener;
    /**
     * When true, onItemClick also sends the content or top-list click events; the search result
     * fragment passes false, so its taps skip them.
     */
    public boolean trackClicks;

    public SearchResultAdapter(BaseActivity activity, boolean trackClicks) {
        super(activity);
        this.trackClicks = trackClicks;
    }

    // Item types: 0 title, 1 user, 2 live, 3 party, 4 "look more"
    private void onItemClick(SearchResultInfo data, int position, View v) {
        // The default is the party label, which type 3 rows and the party "look more" row keep;
        // every other branch overwrites it, and title rows or unknown types end up with an empty
        // label.
        String name = "派对";
        if (data.type == 1) {
            RouteNavigator.openProfileWithName(data.user.uid, data.user.name);
            name = "用户";
            // Report codes passed to reportAction are 0 for a user, 4 for a live room and 5 for a
            // party.
            reportAction(0, data.user.uid);
        } else if (data.type == 2) {
            LiveRoomRouter.openLiveRoom(activity, data.live.uid, "11");
            name = "直播";
            reportAction(4, data.live.uid);
        } else if (data.type == 3) {
            // An ended party shows the end dialog instead of opening the room, but the click is
            // still reported below.
            if (data.party.is_live_over) {
                new LiveEndDialog(activity, true, data.party).show();
            } else {
                LiveRoomRouter.openLiveRoom(activity, data.party.uid, "11");
            }
            reportAction(5, data.party.uid);
        } else if (data.type == 4) {
            if (listener != null) {
                listener.onResult(data.searchType);
            }
            if (data.searchType == SearchResultInfo.SEARCH_TYPE_USER) {
                name = "用户";
            } else if (data.searchType == SearchResultInfo.SEARCH_TYPE_LIVE_NORMAL) {
                name = "直播";
            } else if (data.searchType == SearchResultInfo.SEARCH_TYPE_LIVE_PARTY) {
                // party keeps the default label
            } else {
                // A searchType other than the three constants gets an empty label in the "look
                // more" event.
                name = "";
            }
            Analytics.onEventWithParam("home_search_result_page_click_look_more_btn", "label", name);
        } else {
            name = "";
        }

        if (trackClicks) {
            // The top-list event is sent only when the list does not start with a title row and
            // the tap is at position 0 to 5; for example, with no leading title, tapping position
            // 2 sends the top-list event with num "2", while position 7 sends the content event
            // instead.
            if (mData.get(0).type == 0 || position > 5) {
                // Title rows and "look more" rows are left out of the content event;
                // mData.get(position) relies on the bind position still indexing mData.
                if (data.type != 0 && mData.get(position).type != 4) {
                    Analytics.onEventWithParam("home_search_result_page_click_content", "label", name);
                }
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("label", name);
                params.put("num", String.valueOf(position));
                Analytics.onEventWithParams("home_search_result_page_click_all_top_list", params);
            }
        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, SearchResultInfo data, int position) {
        // Type 4 rows get no binding here, only the click handler below.
        switch (data.type) {
            case 1:
                holder.loadAvatar(R.id.user_head_iv, data.user.head);
                holder.setText(R.id.nickname_tv, data.user.name);
                // The heat badge is shown only while the user is live.
                holder.setVisibility(R.id.heat, data.user.is_live ? View.VISIBLE : View.GONE);
                // The description is hidden explicitly when the note is empty, because a recycled
                // holder would otherwise keep a previous row's note visible.
                if (!TextUtils.isEmpty(data.user.note)) {
                    holder.setText(R.id.desc_tv, data.user.note);
                    holder.setVisibility(R.id.desc_tv, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.desc_tv, View.GONE);
                }
                break;
            case 2:
                // The corner radius is 8 dp converted to pixels for the current screen density.
                ImageLoader.loadRounded(holder.getView(R.id.img_iv), data.live.cover, DensityUtil.dp2px(8.0F), 0);
                holder.setText(R.id.title, data.live.title);
                holder.setVisibility(R.id.heat, View.VISIBLE);
                holder.setText(R.id.heat_num, String.valueOf(data.live.heat));
                holder.loadAvatar(R.id.head_iv, data.live.head);
                holder.setText(R.id.name_tv, data.live.name);
                // Live and party rows share one layout and party rows hide these views, so a
                // recycled holder must have them made visible again here.
                holder.setVisibility(R.id.head_iv, View.VISIBLE);
                holder.setVisibility(R.id.name_tv, View.VISIBLE);
                break;
            case 3:
                ImageLoader.loadRounded(holder.getView(R.id.img_iv), data.party.cover, DensityUtil.dp2px(8.0F), 0);
                holder.setText(R.id.title, data.party.title);
                if (data.party.is_live_over) {
                    holder.setVisibility(R.id.heat, View.GONE);
                } else {
                    holder.setVisibility(R.id.heat, View.VISIBLE);
                }
                // The heat number is set even when the heat badge is hidden for an ended party.
                holder.setText(R.id.heat_num, String.valueOf(data.party.heat));
                holder.setVisibility(R.id.head_iv, View.GONE);
                holder.setVisibility(R.id.name_tv, View.GONE);
                holder.setVisibility(R.id.user_name, View.GONE);
                break;
            case 0:
                holder.setText(R.id.tv_text, data.title);
                break;
        }

        holder.itemView.setOnClickListener(v -> onItemClick(data, position, v));
    }

    @Override
    public int getItemViewLayoutId(int position, SearchResultInfo item) {
        // Live and party rows share the grid item layout; an unknown type returns 0.
        switch (item.type) {
            case 1:
                return R.layout.search_user_layout;
            case 2:
            case 3:
                return R.layout.search_live_grid_item_layout;
            case 4:
                return R.layout.search_look_more_layout;
            case 0:
                return R.layout.item_one_text;
            default:
                return 0;
        }
    }

    public void setSearchTypeListener(ShareCallback<Integer> listener) {
        this.listener = listener;
    }

    public final void reportAction(final int action, final long obj) {
        // The report call runs on ThreadPool so the tap handler returns without waiting on the
        // request.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                SearchApi.getInstance().reportClick(action, obj);
            }
        });
    }
}
