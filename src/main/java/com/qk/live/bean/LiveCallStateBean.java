/*
 * Server reply with the caller's mic-link state, a mute flag and the link duration.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

/**
 * 连麦状态：state 0 未连麦，1 申请中，2 连麦中；time 为连麦时长
 */
public class LiveCallStateBean extends ApiResult {
    public int state;
    public boolean isMute;
    public int time;
}
