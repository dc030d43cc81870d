/*
 * Builds anchor profile beans from JSON and collects arrays of them into a BaseList; the opt
 * getters turn absent keys into 0, false or empty text.
 */
package com.qk.flag.bean;

import com.qk.lib.common.base.BaseList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.DebugConfig;
import unnamed.ToastUtil;

public class AnchorBean extends ApiResult {
    public long uid;
    public String name;
    public String head;
    public int follow_state;
    public boolean is_live;
    public long tms;
    public String des;
    public String note;
    public String verifyIcon;

    /**
     * Reads every field with opt getters, so missing keys do not throw; verifyIcon is read from
     * the key verify_icon.
     */
    public AnchorBean(JSONObject json) {
        uid = json.optLong("uid");
        name = json.optString("name");
        head = json.optString("head");
        follow_state = json.optInt("follow_state");
        is_live = json.optBoolean("is_live");
        tms = json.optLong("tms");
        des = json.optString("des");
        note = json.optString("note");
        verifyIcon = json.optString("verify_icon");
    }

    /**
     * Returns an empty list when the key is absent or not an array, because optJSONArray yields
     * null and the array overload skips null.
     */
    public static BaseList<AnchorBean> getList(JSONObject json, String key) {
        return getList(json.optJSONArray(key));
    }

    public static BaseList<AnchorBean> getList(JSONArray array) {
        BaseList<AnchorBean> list = new BaseList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // An element that is not a JSON object is skipped; when DebugConfig.debug is set
                // the error is also shown as a toast.
                try {
                    list.add(new AnchorBean(array.getJSONObject(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (DebugConfig.debug) ToastUtil.show("AnchorBean " + e.toString());
                }
            }
        }
        return list;
    }
}
