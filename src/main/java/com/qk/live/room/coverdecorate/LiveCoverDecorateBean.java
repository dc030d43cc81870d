/*
 * Response carrying a list of cover decoration strings plus ApiResult status.
 */
package com.qk.live.room.coverdecorate;

import java.util.List;

import unnamed.ApiResult;

/**
 * 封面装饰（字段名即 json 键）
 */
public class LiveCoverDecorateBean extends ApiResult {
    public List<String> list;
}
