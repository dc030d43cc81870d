/*
 * Holds one PK, link or ranking entry as public fields: its state and the other side's uid, name
 * and head.
 */
package com.qk.live.room.pk;

import unnamed.ApiResult;

/**
 * PK / 连麦 / 排位信息（字段名即 json 键）；qid 为对方的连麦 id
 */
public class LivePkBean extends ApiResult {
    public String qid;
    /**
     * 1 开始（先倒计时），2 进行中，3 结束
     */
    public int state;
    public long uid;
    public String name;
    public String head;
}
