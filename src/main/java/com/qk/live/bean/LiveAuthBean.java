/*
 * Server reply telling whether the user passed start-live verification, plus a url field.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

/**
 * 开播认证信息（字段名即 json 键）
 */
public class LiveAuthBean extends ApiResult {
    public boolean is_auth;
    public String url;
}
