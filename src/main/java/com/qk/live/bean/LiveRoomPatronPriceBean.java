/*
 * One price option, parsed in its constructor.
 */
package com.qk.live.bean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class LiveRoomPatronPriceBean extends ApiResult {
    public int day;
    public int gold;

    /**
     * getInt requires both keys, so a missing or non-numeric day or gold throws JSONException.
     */
    public LiveRoomPatronPriceBean(JSONObject data) throws JSONException {
        day = data.getInt("day");
        gold = data.getInt("gold");
    }
}
