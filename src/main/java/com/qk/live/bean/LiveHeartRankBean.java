/*
 * Contribution ranking reply: a list of LiveUserBean entries in the order the server returns them.
 */
package com.qk.live.bean;

import java.util.List;

import unnamed.ApiResult;

/**
 * 贡献榜（字段名即 json 键）
 */
public class LiveHeartRankBean extends ApiResult {
    public List<LiveUserBean> list;
}
