/*
 * Reply to grabbing a red packet: the gold won and a description.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

/**
 * 抢红包结果
 */
public class LiveGrabRedPacketBean extends ApiResult {
    public int gold;
    public String des;
}
