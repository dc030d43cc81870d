/*
 * Fills a user record from a JSON object. readJson copies each key into a public field, mostly
 * through opt getters, so an absent key leaves 0, false or an empty string instead of failing.
 * Among the scalar keys only uid is read strictly, so input without it throws JSONException.
 * flwState falls back between two alternative keys. The two string lists are built only when their
 * arrays hold items and otherwise are not assigned.
 */
package com.qk.live.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

/**
 * @des 当前直播的用户信息
 */
public class LiveUserBean extends ApiResult {

    public long uid;
    public long suid;
    public long flag;
    public int age;
    public String sign;
    public String star;
    public String voiceUrl;
    public long voiceTime;
    public String qid;
    public String name;
    public String head;
    public String headFrame;
    public String soundSvga;
    public String wealthFrame;
    public String headDecorate;
    public String voiceTone;
    public int sex;
    public String birthday;
    public int vipType;
    public int svipType;
    public int level;
    public int anchorLevel;
    public int flwState;
    public int role;
    public boolean isMute;//禁言状态
    public boolean isBusy;
    public boolean isGag;
    public int gold;
    public String activeMedal1;
    public String activeMedal2;
    public String activeMedal3;
    public String bgUrl;
    public String bgFrameUrl;
    public int bgStyle;
    public long love_uid;
    public boolean is_anchor;
    public String signTypeUrl;
    public String head_frame;
    public String head_decorate;
    public long points;
    public int gold_used;
    public int follow_me_num;
    public String honor;
    public int index8;
    public boolean is_can_chat;
    public String no_chat_des;//不可以发言文案
    public List<String> rank_head_list;
    public List<String> tags;
    public String verifyIcon;
    public String qkAuthDes;

    /**
     * Call this on a freshly built instance: rank_head_list and tags are assigned only when their
     * arrays are non-empty, and otherwise keep whatever they already held.
     */
    @Override
    public void readJson(JSONObject jsonObject) throws JSONException {
        // This is a strict read. A missing or non-numeric uid aborts the whole parse with
        // JSONException before any other field is set.
        uid = jsonObject.getLong("uid");
        suid = jsonObject.optLong("suid");
        flag = jsonObject.optLong("flag");
        age = jsonObject.optInt("age");
        sign = jsonObject.optString("sign");
        star = jsonObject.optString("star");
        voiceUrl = jsonObject.optString("voice_url");
        voiceTime = jsonObject.optLong("voice_time");
        voiceTone = jsonObject.optString("voice_tone");
        qid = jsonObject.optString("qid");
        name = jsonObject.optString("name");
        head = jsonObject.optString("head");
        headFrame = jsonObject.optString("head_frame");
        wealthFrame = jsonObject.optString("wealth_frame");
        headDecorate = jsonObject.optString("head_decorate");
        soundSvga = jsonObject.optString("sound_svga");
        honor = jsonObject.optString("honor");
        // Several fields take server keys with different names: sex comes from gender and vipType
        // from mem_type, and below isMute comes from mute and is_can_chat from can_chat.
        sex = jsonObject.optInt("gender");
        birthday = jsonObject.optString("birthday");
        vipType = jsonObject.optInt("mem_type");
        svipType = jsonObject.optInt("svip_type");
        level = jsonObject.optInt("level");
        anchorLevel = jsonObject.optInt("anchor_level");
        // flw_state is preferred whenever that key exists, and if its value is not a number optInt
        // gives 0. follow_state is used only when flw_state is absent, and with neither key
        // flwState is 0.
        if (jsonObject.has("flw_state")) {
            flwState = jsonObject.optInt("flw_state");
        } else {
            flwState = jsonObject.optInt("follow_state");
        }
        this.role = jsonObject.optInt("role");
        isMute = jsonObject.optBoolean("mute");
        isBusy = jsonObject.optBoolean("busy");
        isGag = jsonObject.optBoolean("gag");
        gold = jsonObject.optInt("gold");
        activeMedal1 = jsonObject.optString("activity_medal_1");
        activeMedal2 = jsonObject.optString("activity_medal_2");
        activeMedal3 = jsonObject.optString("activity_medal_3");
        bgUrl = jsonObject.optString("bg_url");
        bgFrameUrl = jsonObject.optString("bg_frame_url");
        bgStyle = jsonObject.optInt("bg_style");
        love_uid = jsonObject.optLong("love_uid");
        is_anchor = jsonObject.optBoolean("is_anchor");
        signTypeUrl = jsonObject.optString("sign_type_url");
        head_frame = jsonObject.optString("head_frame");
        head_decorate = jsonObject.optString("head_decorate");
        gold_used = jsonObject.optInt("gold_used");
        points = jsonObject.optLong("points");
        follow_me_num = jsonObject.optInt("follow_me_num");
        is_can_chat = jsonObject.optBoolean("can_chat");
        no_chat_des = jsonObject.optString("no_chat_des");

        // optJSONArray returns null for a missing or non-array value, so rank_head_list stays
        // unassigned in that case and for an empty array. Each element goes through optString, so
        // non-string items are converted rather than rejected.
        JSONArray rankHeadListArray = jsonObject.optJSONArray("rank_head_list");
        if (rankHeadListArray != null && rankHeadListArray.length() > 0) {
            rank_head_list = new ArrayList<>();
            int size = rankHeadListArray.length();
            for (int i = 0; i < size; i++) {
                rank_head_list.add(rankHeadListArray.optString(i));
            }
        }

        // Unlike rank_head_list, a tags key whose value is not an array makes getJSONArray throw,
        // and each element is read with the strict getString. An empty array leaves tags
        // unassigned.
        if (jsonObject.has("tags")) {
            JSONArray tagsArray = jsonObject.getJSONArray("tags");
            int size = tagsArray.length();
            if (size > 0) {
                tags = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    tags.add(tagsArray.getString(i));
                }
            }
        }

        verifyIcon = jsonObject.optString("verify_icon");
        qkAuthDes = jsonObject.optString("qk_auth_des");
    }
}
