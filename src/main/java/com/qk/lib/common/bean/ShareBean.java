/*
 * Serializable share content that getInfo copies field by field out of a nested JSON object.
 */
package com.qk.lib.common.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 分享内容，来自接口的 "share" 对象（字段名即 json 键）
 */
public class ShareBean implements Serializable {
    public String title;
    public String content;
    public String image_url;
    public String web_url;
    public String sina;
    public boolean is_from_guild;
    public StatsBean stats;

    /**
     * 读取 json 中的 "share"；没有时返回 null
     */
    public static ShareBean getInfo(JSONObject json) {
        // A null json and a missing or non-object "share" value both end in null.
        JSONObject share = json == null ? null : json.optJSONObject("share");
        if (share == null) {
            return null;
        }
        ShareBean bean = new ShareBean();
        bean.title = share.optString("title");
        bean.content = share.optString("content");
        bean.image_url = share.optString("image_url");
        bean.web_url = share.optString("web_url");
        bean.sina = share.optString("sina");
        // Missing text keys become empty strings and a missing flag becomes false; stats is not
        // read here and stays null.
        bean.is_from_guild = share.optBoolean("is_from_guild");
        return bean;
    }
}
