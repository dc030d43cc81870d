/*
 * Holds the room's task entries as a plain list of strings.
 */
package com.qk.live.room.task;

import java.util.List;

import unnamed.ApiResult;

/**
 * 直播间任务（字段名即 json 键）
 */
public class LiveTaskBean extends ApiResult {
    public List<String> list;
}
