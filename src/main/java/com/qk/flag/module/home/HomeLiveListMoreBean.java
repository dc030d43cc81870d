/*
 * Parses a load-more response into a live room list and two parallel lists of uids and heat
 * values. The uid list drops repeated uids so that both lists keep matching indexes.
 */
package com.qk.flag.module.home;

import com.qk.lib.common.base.BaseList;
import com.qk.live.bean.LiveListBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.Logger2;

public class HomeLiveListMoreBean extends ApiResult {
    public BaseList<LiveListBean> liveList;
    public ArrayList<Long> uidList;
    public ArrayList<Long> heatList;

    @Override
    public void readJson(JSONObject json) throws JSONException {
        liveList = LiveListBean.getList(json, "live_list");
        // uid_list is optional. When it is missing or empty, uidList and heatList stay null.
        JSONArray uidListArray = json.optJSONArray("uid_list");
        if (uidListArray != null && uidListArray.length() > 0) {
            uidList = new ArrayList<>();
            heatList = new ArrayList<>();
            for (int i = 0; i < uidListArray.length(); i++) {
                JSONObject uidListObject = uidListArray.getJSONObject(i);
                long uid = uidListObject.getLong("uid");
                long heat = uidListObject.optLong("heat");
                // Only the first entry for each uid is kept. For uids 5, 7, 5 with heats 10, 20,
                // 30, the lists become [5, 7] and [10, 20].
                if (!uidList.contains(uid)) {
                    uidList.add(uid);
                    heatList.add(heat);
                } else {
                    Logger2.d(TAG, "uid_list : uid already exists index = " + i + " uid = " + uid + " heat = " + heat);
                }
            }
        }
    }
}
