/*
 * Holds the gift panel: the list of gift types, the content of one type with its gifts, recharge
 * entries and balances.
 */
package com.qk.live.bean;

import com.qk.lib.common.bean.WebBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;

public class LivePageGiftBean extends ApiResult {
    public ArrayList<TypeContentBean> type_list = new ArrayList<>();
    public TypeContentBean type_content;
    public String charge_page;//直播间充值页面
    public WebBean charge_h5;//充值需求用h5
    public int diamond;//白钻
    public int gold;//钻石

    /**
     * Static and Serializable, so it can be created and serialized without a LivePageGiftBean; its
     * gift list starts empty.
     */
    public static class TypeContentBean extends ApiResult implements Serializable {
        public String type_name;
        public long type_id;
        public WebBean active_h5;
        public List<LiveGiftBean> gift_list = new ArrayList<>();
    }
}
