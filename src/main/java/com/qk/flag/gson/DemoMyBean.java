/*
 * Holds a demo user's uid, name and head, filled by readJson; a missing uid throws JSONException,
 * while name and head use optString's default. list is typed for DemoMyFollowInfo entries.
 */
package com.qk.flag.gson;

import com.qk.flag.demo.DemoMyFollowInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class DemoMyBean extends ApiResult {
    public long uid;
    public String name;
    public String head;
    public List<DemoMyFollowInfo> list;

    @Override
    public void readJson(JSONObject d) throws JSONException {
        uid = d.getLong("uid");
        name = d.optString("name");
        head = d.optString("head");
    }

}
