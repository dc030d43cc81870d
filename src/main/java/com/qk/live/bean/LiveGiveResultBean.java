/*
 * Reply to sending a gift, carrying gold and diamond balances, the remaining count and a list of
 * CouponBean.
 */
package com.qk.live.bean;

import com.qk.lib.common.bean.CouponBean;

import java.util.List;

import unnamed.ApiResult;

/**
 * 送礼结果：送礼后的金币、钻石，剩余数量和可用折扣券
 */
public class LiveGiveResultBean extends ApiResult {
    public int gold;
    public int diamond;
    public int num;
    public List<CouponBean> couponList;
}
