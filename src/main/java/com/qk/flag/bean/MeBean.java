/*
 * Parses a user profile summary from JSON: identity, levels, follow and visitor counters, boolean
 * point flags, service entries and optional web and jump targets. readJson is the only entry
 * point; scalar fields use opt getters and fall back to 0, false or empty text, while nested
 * objects are built only when their key exists, so those fields otherwise stay null.
 */
package com.qk.flag.bean;

import com.qk.flag.module.jump.JumpInfo;
import com.qk.lib.common.bean.WebBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.JsonFieldUtils;

public class MeBean extends ApiResult {
    public long suid;
    public String name;
    public String head;
    public int gender;
    public int level;
    public int anchor_level;//主播等级
    public boolean is_anchor;

    public int my_follow_num;
    public int follow_me_num;
    public int fans_club_num;
    public int visitor_add;
    public int follow_me_add;

    public boolean bag_point;//背包点
    public boolean medal_point;//勋章点
    public boolean task_point;//任务点
    public boolean create_point;

    public List<Integer> hide_id_list;
    public String bind_des;
    /**
     * Starts as empty text; readJson then overwrites it with optString, which also gives empty
     * text when the key is missing.
     */
    public String version_url = "";

    public WebBean active_fish;
    public boolean sign;//签到

    public boolean is_default_name;
    public boolean is_default_head;

    public String more_server_title;
    public List<WebBean> more_server_list;
    public int auth_state;

    public JumpInfo activeShop;

    public String anchor_desk_url;
    public String verify_icon;

    @Override
    public void readJson(JSONObject json) throws JSONException {
        suid = json.optLong("suid");
        name = json.optString("name");
        head = json.optString("head");
        gender = json.optInt("gender");
        level = json.optInt("level");
        anchor_level = json.optInt("anchor_level");
        is_anchor = json.optBoolean("is_anchor");

        my_follow_num = json.optInt("my_follow_num");
        follow_me_num = json.optInt("follow_me_num");
        follow_me_add = json.optInt("follow_me_add");
        fans_club_num = json.optInt("fans_club_num");

        visitor_add = json.optInt("visitor_add");
        bag_point = json.optBoolean("bag_point");
        medal_point = json.optBoolean("medal_point");
        task_point = json.optBoolean("task_point");
        create_point = json.optBoolean("create_point");

        // The array comes from optJSONArray, so JsonFieldUtils.toIntList receives null when
        // hide_id_list is absent.
        hide_id_list = JsonFieldUtils.toIntList(json.optJSONArray("hide_id_list"));
        bind_des = json.optString("bind_des");

        version_url = json.optString("version_url");
        // active_fish is built only when its key exists; otherwise the field stays null.
        if (json.has("active_fish")) {
            active_fish = WebBean.getInfo(json.optJSONObject("active_fish"));
        }

        sign = json.optBoolean("sign");

        is_default_name = json.optBoolean("is_default_name");
        is_default_head = json.optBoolean("is_default_head");
        more_server_title = json.optString("more_server_title");
        if (json.has("more_server_list")) {
            // getJSONArray throws JSONException when the key holds something other than an array,
            // which ends readJson early and leaves later fields such as auth_state and verify_icon
            // unset.
            JSONArray jsonArray = json.getJSONArray("more_server_list");
            more_server_list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                WebBean webBean = WebBean.getInfo(jsonArray.optJSONObject(i));
                // Entries for which WebBean.getInfo returns null are dropped, so the list can be
                // shorter than the JSON array.
                if (webBean != null) {
                    more_server_list.add(webBean);
                }
            }
        }

        auth_state = json.optInt("auth_state");
        anchor_desk_url = json.optString("anchor_desk_url");
        verify_icon = json.optString("verify_icon");

        if (json.has("active_shop")) {
            // getJSONObject throws when active_shop is present but not an object; as this is the
            // last step, all earlier fields are already set.
            activeShop = new JumpInfo(json.getJSONObject("active_shop"));
        }

    }
}
