/*
 * Reads a room patron record and its price list from JSON; isPatron reports true only when the
 * expiry time string is non-empty.
 */
package com.qk.live.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class LiveRoomPatronBean extends ApiResult {
    public String name;
    public String head;
    public List<LiveRoomPatronPriceBean> priceList;
    public String time;//守护到期时间
    public String des;

    public boolean isPatron() {
        // optString gives an empty string for a missing time key, so such data reads as not a
        // patron.
        return !TextUtils.isEmpty(time);
    }

    @Override
    public void readJson(JSONObject data) throws JSONException {
        name = data.optString("name");
        head = data.optString("head");
        JSONArray array = data.optJSONArray("list");
        // Each element must be an object with integer day and gold, or a JSONException stops
        // readJson before time and des are read. priceList stays null for a missing or empty list.
        if (array != null && array.length() > 0) {
            priceList = new ArrayList<>();
            int size = array.length();
            for (int i = 0; i < size; i++) {
                priceList.add(new LiveRoomPatronPriceBean(array.getJSONObject(i)));
            }
        }
        time = data.optString("time");
        des = data.optString("des");
    }
}
