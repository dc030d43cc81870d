/*
 * Parses a jump descriptor from JSON into a type code and, for some types, a payload. The
 * descriptor may be given directly or wrapped under a "jump" key. Type 5 reads "user" and type 6
 * reads "live" into a UserBean, and types 3 and 16 read "h5" through WebBean. A payload that fails
 * to parse resets the type to 0, and any other type keeps only its code.
 */
package com.qk.flag.module.jump;

import com.qk.flag.bean.UserBean;
import com.qk.lib.common.bean.WebBean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class JumpInfo extends ApiResult implements Serializable {

    public int type;
    public WebBean web;
    public UserBean user;

    public JumpInfo() {}

    /**
     * Without a "jump" key this returns an empty JumpInfo, with type 0 and null payloads.
     * Otherwise it unwraps once, and the constructor unwraps again if the inner object also has
     * "jump".
     */
    public static JumpInfo getJumpInfo(JSONObject jsonObject) {
        JumpInfo jumpInfo = new JumpInfo();
        if (jsonObject.has("jump")) {
            try {
                jumpInfo = new JumpInfo(jsonObject.getJSONObject("jump"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jumpInfo;
    }

    public JumpInfo(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        if (jsonObject.has("jump")) {
            // optJSONObject gives null when "jump" is not an object; the next line turns that into
            // an early return.
            jsonObject = jsonObject.optJSONObject("jump");
        }
        if (null == jsonObject) return;
        type = jsonObject.optInt("type");
        switch (type) {
            case 5:
                try {
                    user = new UserBean(jsonObject.getJSONObject("user"));
                } catch (Exception e) {
                    // Type 0 keeps callers from seeing a type whose payload is missing.
                    type = 0;
                    e.printStackTrace();
                }
                break;

            case 3:
            case 16: {
                try {
                    web = WebBean.getInfo(jsonObject, "h5");
                } catch (Exception e) {
                    type = 0;
                    e.printStackTrace();
                }
            }
            break;
            case 6: {
                try {
                    user = new UserBean(jsonObject.getJSONObject("live"));
                } catch (Exception e) {
                    type = 0;
                    e.printStackTrace();
                }
            }
            break;

        }
    }

}
