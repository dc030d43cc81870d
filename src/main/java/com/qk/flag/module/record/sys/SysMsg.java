/*
 * Holds one system message row: its message id, the system account uid, a timestamp, and the raw
 * JSON kept through setDataStr as a string.
 */
package com.qk.flag.module.record.sys;

import org.json.JSONObject;

import unnamed.ApiResult;

/**
 * 系统消息（表 msg_sys<uid> 的一行）：sid 消息id，uid 系统号，tms 时间，info 原始 json
 */
public class SysMsg extends ApiResult {
    public long sid;
    public long uid;
    public long tms;

    public SysMsg(long sid, long uid, long tms, JSONObject json) {
        this.sid = sid;
        this.uid = uid;
        this.tms = tms;
        setDataStr(json.toString());
    }
}
