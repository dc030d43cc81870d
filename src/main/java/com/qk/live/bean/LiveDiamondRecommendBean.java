/*
 * Reply to a diamond recommendation request, with a success flag, a tms value and description
 * text.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

/**
 * 钻石推荐结果（"diamond_recommend"）
 */
public class LiveDiamondRecommendBean extends ApiResult {
    public boolean isDiamondRecommend;
    public boolean is_success;
    public long tms;
    public String des;
}
