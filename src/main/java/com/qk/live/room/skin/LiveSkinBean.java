/*
 * Holds one room skin's id, name and url from an ApiResult.
 */
package com.qk.live.room.skin;

import unnamed.ApiResult;

/**
 * 直播间皮肤（字段名即 json 键）
 */
public class LiveSkinBean extends ApiResult {
    public int id;
    public String name;
    public String url;
}
