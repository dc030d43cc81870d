/*
 * Parses typed entries (id, name, icon and a jump target) from a JSON array and hands a tap to
 * JumpManager with the entry's own target.
 */
package com.qk.flag.bean;

import com.qk.flag.module.jump.JumpInfo;
import com.qk.lib.common.base.BaseActivity;
import com.qk.lib.common.base.BaseList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.JumpManager;

public class TypeBean extends ApiResult {
    public long id;
    public String name;
    public String icon;
    public JumpInfo jump;
    public boolean isSelect;

    public TypeBean(JSONObject json) {
        readJson(json);
    }

    public static BaseList<TypeBean> getTypeList(JSONObject json, String key) {
        BaseList<TypeBean> list = new BaseList<>();
        // A missing key yields an empty list, and elements that are not JSON objects are skipped
        // after printing a stack trace.
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    list.add(new TypeBean(array.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * The constructor always runs readJson, so jump here holds whatever JumpInfo.getJumpInfo
     * returned for this entry.
     */
    public void jump(BaseActivity activity){
        JumpManager.getInstance().jump(activity,jump);
    }

    @Override
    public void readJson(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
        icon = json.optString("icon");
        jump = JumpInfo.getJumpInfo(json);
    }
}
