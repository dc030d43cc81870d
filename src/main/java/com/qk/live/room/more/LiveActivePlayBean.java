/*
 * Response carrying a list of WebBean activity entries plus ApiResult status.
 */
package com.qk.live.room.more;

import com.qk.lib.common.bean.WebBean;

import java.util.List;

import unnamed.ApiResult;

/**
 * 活动玩法列表（字段名即 json 键）
 */
public class LiveActivePlayBean extends ApiResult {
    public List<WebBean> list;
}
