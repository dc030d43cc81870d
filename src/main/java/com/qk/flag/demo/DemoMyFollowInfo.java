/*
 * Holds one follow-list entry, filled by readJson, where a missing uid throws JSONException while
 * name and head fall back to optString's default.
 */
package com.qk.flag.demo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class DemoMyFollowInfo extends ApiResult {
    public long uid;
    public String name;
    public String head;

    @Override
    public void readJson(JSONObject d) throws JSONException {
        uid = d.getLong("uid");
        name = d.optString("name");
        head = d.optString("head");
    }
}
