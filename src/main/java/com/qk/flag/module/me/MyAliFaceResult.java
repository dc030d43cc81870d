/*
 * Parses the face-verification result: an auth flag and live and voice status codes. The opt
 * getters give false or 0 when a key is missing.
 */
package com.qk.flag.module.me;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

/**
 * 阿里人脸认证结果结构体
 */
public class MyAliFaceResult extends ApiResult {

    /**
     * 是否已通过
     */
    public boolean isAuth;
    /**
     * 视频认证状态
     */
    public int liveStatus;

    /**
     语音认证状态
     */
    public int voiceStatus;

    @Override
    public void readJson(JSONObject json) throws JSONException {
        isAuth=json.optBoolean("is_auth");
        liveStatus = json.optInt("live_status");
        voiceStatus = json.optInt("voice_status");
    }
}
