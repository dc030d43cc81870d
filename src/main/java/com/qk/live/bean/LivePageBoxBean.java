/*
 * Holds box panel data: a box list that starts empty, an H5 recharge entry, a title background URL
 * and two balances.
 */
package com.qk.live.bean;

import com.qk.lib.common.bean.WebBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;

public class LivePageBoxBean extends ApiResult {
    public List<LiveBoxBean> list = new ArrayList<>();
    public WebBean charge_h5;
    public String title_bg_url;
    public int diamond;//白钻
    public int gold;//钻石
}
