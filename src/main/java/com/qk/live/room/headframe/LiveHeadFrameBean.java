/*
 * Response carrying a list of head frame strings plus ApiResult status.
 */
package com.qk.live.room.headframe;

import java.util.List;

import unnamed.ApiResult;

/**
 * 头像框（字段名即 json 键）
 */
public class LiveHeadFrameBean extends ApiResult {
    public List<String> list;
}
