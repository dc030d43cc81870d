/*
 * Describes one entry in VoiceSeaBean's list: a user with a voice url, cpIndex, a countdown time,
 * a response status and liveStatus.
 */
package com.qk.flag.gson;

import unnamed.ApiResult;

public class VoiceSeaItemBean extends ApiResult {
    public long userId;
    public String nickName;
    public String head;
    public int cpIndex;
    public String url;
    public long time;//倒计时时长
    public int status;//0 未回应 1 已回应
    public int liveStatus;
}
