/*
 * Response carrying lucky gift progress strings plus ApiResult status.
 */
package com.qk.live.room.luckydraw;

import java.util.List;

import unnamed.ApiResult;

/**
 * 幸运礼物进度（字段名即 json 键）
 */
public class LiveLuckyAwardProgressBean extends ApiResult {
    public List<String> list;
}
