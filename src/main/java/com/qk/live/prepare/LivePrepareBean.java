/*
 * Server data for the pre-broadcast screen, also passed between screens as the Serializable info
 * extra. LivePrepareActivity reads liveUid to skip straight into an existing room, title, head,
 * notice and isParty to fill the form, mode for the initial choice, and price for createLive.
 */
package com.qk.live.prepare;

import com.qk.lib.common.bean.ShareBean;
import com.qk.live.bean.LivePrepareH5EnterBean;
import com.qk.live.bean.LivePrepareTagTypeBean;

import java.io.Serializable;
import java.util.List;

import unnamed.ApiResult;

/**
 * 开播准备信息；liveUid 大于 0 表示已有直播间，直接进入
 */
public class LivePrepareBean extends ApiResult implements Serializable {
    public long liveUid;
    public boolean isQK;
    public int mode;
    public String head;
    public String title;
    public String cover2;
    public String title2;
    public String cover3;
    public String notice;
    public int anchorLevel;
    public boolean isNewAnchor;
    public boolean isParty;
    public String realName;
    public String idNumber;
    public String phone;
    public String needRpReason;
    public String shareHeatText;
    public List<LivePrepareH5EnterBean> enterList;
    public List<LivePrepareTagTypeBean> tagTypeList;
    public List<Integer> priceList;
    public int price;
    public String normal_des;
    public String party_des;
    public LivePrepareH5EnterBean live_method;
    public ShareBean shareBean;
    public int shareType;
}
