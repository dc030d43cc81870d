/*
 * Holds the end-of-live summary as public fields filled from an ApiResult response: the session's
 * numbers, the anchor's experience progress, recommendations with their paging cursor, banners and
 * sharing data. The recommendations are held twice, as a typed BaseList of LiveListBean and as a
 * raw JSONArray, so a caller can read either.
 */
package com.qk.live.room.over;

import com.qk.lib.common.base.BaseBannerBean;
import com.qk.lib.common.base.BaseList;
import com.qk.lib.common.bean.ShareBean;
import com.qk.live.bean.LiveAnchorBean;
import com.qk.live.bean.LiveListBean;
import com.qk.live.bean.LiveUserBean;

import org.json.JSONArray;

import java.util.List;

import unnamed.ApiResult;

/**
 * 直播结束信息：本场数据、新增付费用户、推荐列表（recommendLastTms 为翻页游标）
 */
public class LiveOverBean extends ApiResult {
    public long id;
    public boolean isQK;
    public String title;
    public long uid;
    public String name;
    public String head;
    public boolean isFollow;
    public long start;
    public long end;
    public int userNum;
    public int fansNum;
    public long points;
    public long roomId;
    public List<LiveUserBean> userList;
    public String liveListTag;
    public BaseList<LiveListBean> liveList;
    public JSONArray recommendJsonArray;
    public long recommendLastTms;
    public String closeReason;
    public int anchorLevel;
    public String note;
    public String bills;
    public String topHeat;
    public int interactiveNum;
    public int payNum;
    public int liveExp;
    public int curExp;
    public int totalExp;
    public int liveNum;
    public LiveAnchorBean giftUser;
    public List<BaseBannerBean> bannerList;
    public String shareNote;
    public ShareBean share;
    /**
     * The share and visitor counts are Strings, and each is paired with a _des text field. They
     * are not int counters like the ones above.
     */
    public String share_num;
    public String share_des;
    public String visitor_num;
    public String visitor_des;
}
