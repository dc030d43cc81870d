/*
 * Holds a room summary parsed from JSON: owner uid, cover, title, room id and live flag. The
 * constructor delegates to readJson, whose opt getters default missing keys instead of throwing.
 */
package com.qk.flag.bean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class RoomBean extends ApiResult {
    public long uid;
    public String cover;
    public String title;
    public long room_id;
    public boolean is_live;

    public RoomBean(JSONObject json) throws JSONException {
        readJson(json);
    }

    @Override
    public void readJson(JSONObject json) throws JSONException {
        uid = json.optLong("uid");
        cover = json.optString("cover");
        title = json.optString("title");
        room_id = json.optLong("room_id");
        is_live = json.optBoolean("is_live");
    }
}
