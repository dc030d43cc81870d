/*
 * Response carrying lucky gift exchange strings plus ApiResult status.
 */
package com.qk.live.room.luckydraw;

import java.util.List;

import unnamed.ApiResult;

/**
 * 幸运礼物兑换信息（字段名即 json 键）
 */
public class LiveLuckyAwardExchangeInfoBean extends ApiResult {
    public List<String> list;
}
