/*
 * Hourly-ranking reply with two int fields, type and anchor_type.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

/**
 * 小时榜：type 为请求的 isAuth，anchor_type 取 0..3
 */
public class LiveHourBean extends ApiResult {
    public int type;
    public int anchor_type;
}
