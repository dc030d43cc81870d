/*
 * Reads a title and URL from JSON with opt lookups; a missing key gives an empty string rather
 * than an exception.
 */
package com.qk.live.bean;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.ApiResult;

public class LivePrepareH5EnterBean extends ApiResult implements Serializable {
    public String title;
    public String url;

    @Override
    public void readJson(JSONObject data) {
        title = data.optString("title");
        url = data.optString("url");
    }
}
