/*
 * Achievement record filled from a JSON object; it is Serializable so a list of them can be passed
 * as an Intent extra.
 */
package com.qk.flag.module.profile;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class AchvInfo extends ApiResult implements Serializable {
	public long id;               //成就id
    public int state;
    public String iconUrl;
    public String picUrl;
    public String name;
    public String des;
    public AchvInfo(JSONObject jobj) throws JSONException{
    	// The opt getters give 0 or an empty string for a missing key instead of throwing.
    	id = jobj.optLong("id");
    	state = jobj.optInt("state");
    	iconUrl = jobj.optString("icon");
    	picUrl = jobj.optString("pic");
    	name = jobj.optString("name");
    	des = jobj.optString("des");
    }
    
}
