/*
 * Parses the auth flags for basic profile and anchor status; either flag reads false when its key
 * is absent.
 */
package com.qk.flag.module.me;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

/**
 * 认证信息
 */
public class MyAuthInfo extends ApiResult {

    /**
     * 是否已通过基本资料
     */
    public boolean isAuth;

    /**
     * 是否主播资格认证
     */
    public boolean isAnchor;

    @Override
    public void readJson(JSONObject json) throws JSONException {
        isAuth = json.optBoolean("is_auth");
        isAnchor = json.optBoolean("is_anchor");
    }

}
