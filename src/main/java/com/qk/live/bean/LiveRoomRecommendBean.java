/*
 * Reads a start time, an end time and a name from JSON.
 */
package com.qk.live.bean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class LiveRoomRecommendBean extends ApiResult {
    public long start_time;
    public long end_time;
    public String super_name;


    @Override
    public void readJson(JSONObject data) throws JSONException {
        // The base reading runs first. start_time and end_time are required, so missing either one
        // throws before super_name is read.
        super.readJson(data);

        start_time = data.getLong("start_time");
        end_time = data.getLong("end_time");
        super_name = data.optString("super_name");
    }
}
