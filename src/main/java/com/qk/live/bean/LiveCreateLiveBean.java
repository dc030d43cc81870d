/*
 * Reply to creating a room; LivePrepareActivity enters live_uid when it is positive.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

/**
 * 创建直播间的结果（字段名即 json 键）：live_uid 为进入的直播间
 */
public class LiveCreateLiveBean extends ApiResult {
    public long id;
    public long live_uid;
    public int mode;
}
