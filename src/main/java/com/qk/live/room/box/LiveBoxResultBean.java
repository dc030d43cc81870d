/*
 * One reward line from a response, with ApiResult status inherited.
 */
package com.qk.live.room.box;

import unnamed.ApiResult;

/**
 * 开福袋得到的一项奖励（字段名即 json 键）
 */
public class LiveBoxResultBean extends ApiResult {
    public long id;
    public String name;
    public String url;
    public int num;
}
