/*
 * Reads a PK-end record of name, head, uid and one flag from JSON.
 */
package com.qk.live.bean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class LivePkOverWinBean extends ApiResult {
    public boolean isOverC;
    public String overName;
    public String overHead;
    public long overUid;

    @Override
    public void readJson(JSONObject data) throws JSONException {
        overName = data.optString("over_name");
        overHead = data.optString("over_head");
        overUid = data.optLong("over_uid");
        isOverC = data.optBoolean("is_over_c");
    }
}
