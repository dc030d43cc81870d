/*
 * Binds a list of LiveListBean items to one of two row kinds: a full-width banner row when the
 * item has a bannerList, otherwise a room card. A banner row keeps one BannerView in its item
 * view's tag, so a recycled row reuses it and only reloads data when needUpdate accepts the item's
 * bannerStr. A card works out its column by counting the cards since the nearest banner row, then
 * sets margins, text and a click that logs an analytics event and opens the room. typeName and
 * liveType are read when a card is clicked, and hotType when it is bound.
 */
package com.qk.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qk.flag.R;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseBannerBean;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewAdapter;
import com.qk.lib.common.view.rv.recycleradapter.RecyclerViewHolder;
import com.qk.live.bean.LiveListBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.Analytics;
import unnamed.BannerView;
import unnamed.ImageLoader;
import unnamed.LiveRoomRouter;

/**
 * 首页直播列表：两列的直播间卡片，热门列表中夹着整行的 banner（item_live_top_banner）。
 * 点卡片进入直播间，来源为列表类型
 */
public class LiveListAdapter extends RecyclerViewAdapter<LiveListBean> {

    /**
     * 卡片左右两侧的留白（像素）
     */
    public final int paddingLeft;
    /**
     * Together with paddingLeft, these are the outer margins; the inner side of each card gets a
     * quarter of the matching value.
     */
    public final int paddingRight;
    /**
     * Sent as the "type" parameter of the click analytics event.
     */
    public String typeName;
    /**
     * Passed as a string to openLiveRoom, read at click time.
     */
    public int liveType;
    /**
     * Read at bind time: tags show only while this is true, so a change needs a rebind to take
     * effect.
     */
    public boolean hotType;

    /**
     * Both paddings are final and fixed for the adapter's life.
     */
    public LiveListAdapter(BaseActivity activity, int paddingLeft, int paddingRight) {
        super(activity);
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setTypeInfo(String typeName, int liveType) {
        this.typeName = typeName;
        this.liveType = liveType;
    }

    public void setHotType(boolean hotType) {
        this.hotType = hotType;
    }

    @Override
    public int getItemViewLayoutId(int position, LiveListBean item) {
        // A non-null bannerList alone marks a banner row, even when the list is empty.
        return item.bannerList != null ? R.layout.item_live_top_banner : R.layout.item_live_list;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final LiveListBean item, final int position) {
        if (item.bannerList != null) {
            // banner 行：同一组数据只设置一次
            BannerView banner = (BannerView) holder.itemView.getTag();
            // The tag is null only the first time this item view is bound; afterwards the same
            // BannerView and the event name chosen here stay with the view.
            if (banner == null) {
                banner = new BannerView(activity, (RelativeLayout) holder.getView(R.id.banner_layout),
                        item.isBannerList2 ? "click_home_live_banner2" : "click_home_live_banner3");
                banner.setOnItemClickListener(new BannerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index, BaseBannerBean data) {
                        data.jump(activity);
                    }
                });
                holder.itemView.setTag(banner);
            }
            // setData runs only when needUpdate returns true for this bannerStr, so rebinding the
            // same banner data does not reset the pager.
            if (banner.needUpdate(item.bannerStr)) {
                banner.setData(item.bannerList);
            }
            // Banner rows skip all the card binding below.
            return;
        }

        // 左列靠左留白，右列靠右留白；整行的 banner 之后从左列重新数起
        int column = 0;
        // Counts back from the previous item until a banner row or the start. For example, with
        // card, card, banner, card at positions 0 to 3, position 1 gets column 1 (right) and
        // position 3 stops at the banner and gets column 0 (left).
        for (int i = position - 1; i >= 0 && mData.get(i).bannerList == null; i--) column++;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // The item view may have no layout params yet, and then the margins are left as they are.
        if (params != null) {
            // With paddingLeft 40, a left-column card gets 40 and a right-column card gets 10,
            // through integer division.
            params.leftMargin = column % 2 == 0 ? paddingLeft : paddingLeft / 4;
            params.rightMargin = column % 2 == 0 ? paddingRight / 4 : paddingRight;
        }
        ImageLoader.loadImage(holder.getView(R.id.iv_cover), item.cover);
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_heat, String.valueOf(item.heat));
        // The tag shows only on the hot list and only for a non-empty tag. Null and "" are both
        // hidden.
        holder.setVisibility(R.id.tv_tag, hotType && item.tag != null && item.tag.length() > 0 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_tag, item.tag);
        // The listener captures position and item as they were at this bind, so "num" reports the
        // bind-time position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("type", typeName);
                map.put("num", String.valueOf(position));
                map.put("anchor_id", String.valueOf(item.uid));
                Analytics.onEventWithParams("click_home_live_item", map);
                LiveRoomRouter.openLiveRoom(activity, item.uid, String.valueOf(liveType));
            }
        });
    }
}
