package com.qk.live.room.pk;

import unnamed.ApiResult;

/**
 * PK / 连麦 / 排位信息（字段名即 json 键）；qid 为对方的连麦 id
 */
public class LivePkBean extends ApiResult {
    public String qid;
}
