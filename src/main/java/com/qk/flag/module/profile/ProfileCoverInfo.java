/*
 * Cover image entry filled by readJson from a JSON object.
 */
package com.qk.flag.module.profile;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class ProfileCoverInfo extends ApiResult {
	public int id;
    public String url;      //封面url
    public String tagUrl;   //标签url
    public long tms;        //时间戳
    
    @Override
    public void readJson(JSONObject jobj) throws JSONException {
        // getInt throws JSONException when "id" is absent, while the other fields fall back to an
        // empty string or 0.
        id = jobj.getInt("id");
        url = jobj.optString("url");
        tagUrl = jobj.optString("tag_url");
        tms = jobj.optLong("tms");
    }
    
    
}
