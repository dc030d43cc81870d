/*
 * Parses an applet id and path, an optional apply URL and share data from one JSON object.
 */
package com.qk.flag.bean;

import com.qk.lib.common.bean.ShareBean;

import org.json.JSONObject;

import unnamed.ApiResult;

public class ShopJumpBean extends ApiResult {
    public ShareBean share;
    public String appletId;
    public String appletPath;
    public String applyUrl;



    @Override
    public void readJson(JSONObject json) {
        appletId = json.optString("applet_id");
        appletPath = json.optString("applet_path");
        // applyUrl is assigned only when the key exists, so otherwise it stays null rather than
        // empty text.
        if (json.has("apply_url")){
            applyUrl  = json.optString("apply_url");
        }
        share = ShareBean.getInfo(json);
    }

}
