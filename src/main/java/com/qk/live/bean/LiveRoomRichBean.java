/*
 * Reads one user record with uid, name, head, gold and des; isRich holds only for a positive uid.
 */
package com.qk.live.bean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class LiveRoomRichBean extends ApiResult {
    public long uid;
    public String name;
    public String head;
    public int gold;
    public String des;


    public boolean isRich() {
        return uid > 0;
    }

    @Override
    public void readJson(JSONObject data) throws JSONException {
        uid = data.optLong("uid");
        // When uid is 0 or absent, name, head and gold are not read and keep their prior values;
        // des is always read.
        if (uid > 0) {
            name = data.optString("name");
            head = data.optString("head");
            gold = data.optInt("gold");
        }
        des = data.optString("des");
    }
}
