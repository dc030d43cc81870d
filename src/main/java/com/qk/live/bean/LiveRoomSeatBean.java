/*
 * Represents one room seat, extending LiveUserBean with an index, a state, qualifying points and
 * party-PK flags. readJson fills user fields only for an occupied seat. reset empties a seat
 * without unlocking it.
 */
package com.qk.live.bean;

import org.json.JSONException;
import org.json.JSONObject;

import com.qk.flag.main.account.MyInfo;

public class LiveRoomSeatBean extends LiveUserBean {
    public int index;
    public boolean isChecked;//选中
    public int points;//排位赛积分
    public String partyPkWeapon;

    public boolean isPartyPkBest;//是否是最佳
    public boolean isPartyPkInjured;//是否是受伤
    public boolean isPartyPkDeath;//是否是死亡

    public int state;//0为可申请（此位空），1为已封锁（此位不可申请）,2为已占用

    public LiveRoomSeatBean(int index) {
        this.index = index;
    }

    /**
     * Turns the zero-based index into a one-based order, so index 0 gives 1.
     */
    public int getOrder() {
        return index + 1;
    }


    /**
     * Compares against MyInfo.getUid(). reset() sets uid to 0.
     */
    public boolean isMySeat() {
        return uid == MyInfo.getUid();
    }

    @Override
    public void readJson(JSONObject data) throws JSONException {
        state = data.optInt("state");
        // Only state 2 reads the occupant. uid, name and head use get methods, so a missing one
        // throws JSONException. States 0 and 1 leave earlier user fields as they were.
        if (state == 2) {
            points = data.optInt("points");
            uid = data.getLong("uid");
            qid = data.optString("qid");
            name = data.getString("name");
            head = data.getString("head");
            headFrame = data.optString("head_frame");
            headDecorate = data.optString("head_decorate");
            isMute = data.optBoolean("mute");
            isBusy = data.optBoolean("busy");
            sex = data.optInt("gender");
            level = data.optInt("level");
            index8 = data.optInt("order");
            partyPkWeapon = data.optString("party_pk_weapon");
            isPartyPkBest = data.optBoolean("is_party_pk_best");
            isPartyPkInjured = data.optBoolean("is_party_pk_injured");
            isPartyPkDeath = data.optBoolean("is_party_pk_death");
        }
    }

    public void reset() {
        // A locked seat keeps state 1, while an occupied one becomes 0. Name, head and the frame
        // fields are not cleared.
        if (state == 2) {
            state = 0;
        }
        points = 0;
        uid = 0;
        qid = "";
        isMute = false;
        isBusy = false;
    }
}
