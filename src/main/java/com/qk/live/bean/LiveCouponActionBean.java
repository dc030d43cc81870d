/*
 * Reply to using a discount coupon, with a gold amount and prompt text.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

/**
 * 折扣券使用结果
 */
public class LiveCouponActionBean extends ApiResult {
    public int gold;
    public String prompt;
}
