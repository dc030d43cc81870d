/*
 * A contact row built on UserBean, adding author, live and push flags, a time label, a type and a
 * verification icon read from JSON.
 */
package com.qk.flag.module.contact;

import com.qk.flag.bean.UserBean;

import org.json.JSONObject;

public class ContactBean extends UserBean {

    public boolean isAuthor;
    public boolean live;//是否正在直播
    public boolean isLivePush;
    public boolean closeLivePush;
    /**
     * Starts true and is not changed by getInfo.
     */
    public boolean isFollowed = true;
    public String timeDes;
    public int type;
    public String verifyIcon;

    /**
     * Base fields come from getBaseInfo, then this class's own keys. The result is true only for a
     * positive uid and a non-negative tms, e.g. uid 0 or tms -1 returns false.
     */
    public boolean getInfo(JSONObject data) {
        getBaseInfo(data);
        isAuthor = data.optBoolean("is_author");
        live = data.optBoolean("live");
        timeDes = data.optString("time_des");
        type = data.optInt("type");
        closeLivePush = data.optBoolean("close_live_push");
        isLivePush = data.optBoolean("is_live_push");
        verifyIcon = data.optString("verify_icon");
        return uid > 0 && tms >= 0;
    }
}
