/*
 * Holds wallet balances (points, gold as text, diamond, coupon), a points page URL and banner
 * entries.
 */
package com.qk.flag.bean;

import com.qk.lib.common.bean.WebBean;

import java.util.List;

import unnamed.ApiResult;

public class WalletBean extends ApiResult {
    public long points;
    public String points_url;
    public String gold;
    public List<WebBean> banner_list;

    public int diamond;
    public int coupon;
}
