/*
 * Holds backpack panel data: three item lists, recharge entries and two balances.
 */
package com.qk.live.bean;

import com.qk.lib.common.bean.WebBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;

public class LivePageBackpackBean extends ApiResult {
    /**
     * The lists start empty, so a new bean's lists are non-null until reassigned.
     */
    public List<LiveBackpackBean> gift_list = new ArrayList<>();
    public List<LiveBackpackBean> discount_list = new ArrayList<>();
    public List<LiveBackpackBean> prop_list = new ArrayList<>();
    public String charge_page;//直播间充值页面
    public WebBean charge_h5;//充值需求用h5
    public int diamond;//白钻
    public int gold;//钻石
}
