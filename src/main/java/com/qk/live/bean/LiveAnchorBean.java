/*
 * Holds one anchor entry from the server, filled either through the ApiResult parsing path via the
 * empty constructor or straight from a JSONObject via the second constructor. The JSON constructor
 * reads each public field from the key with the same name, so renaming a field means changing its
 * key string too.
 */
package com.qk.live.bean;

import org.json.JSONObject;

import java.io.Serializable;

import unnamed.ApiResult;

/**
 * 主播信息（字段名即 json 键）：关注列表、推荐主播、关播页的送礼用户
 */
public class LiveAnchorBean extends ApiResult implements Serializable {
    public long uid;
    public String name;
    public String head;
    public int gender;
    public int type;
    public boolean live;
    public long heatValue;
    public int vip;
    public String note;
    public String timeDes;
    public String verifyIcon;
    /**
     * 派对房间 id（取消关注房间时用）
     */
    public long roomId;

    public LiveAnchorBean() {
    }

    public LiveAnchorBean(JSONObject jo) {
        // A null object leaves every field at its Java default; missing keys get the org.json opt
        // defaults, which are an empty string for strings and 0 or false otherwise.
        if (jo != null) {
            uid = jo.optLong("uid");
            name = jo.optString("name");
            head = jo.optString("head");
            gender = jo.optInt("gender");
            type = jo.optInt("type");
            live = jo.optBoolean("live");
            heatValue = jo.optLong("heatValue");
            vip = jo.optInt("vip");
            note = jo.optString("note");
            timeDes = jo.optString("timeDes");
            verifyIcon = jo.optString("verifyIcon");
            roomId = jo.optLong("roomId");
        }
    }
}
