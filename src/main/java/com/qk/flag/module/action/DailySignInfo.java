/*
 * Parses a daily sign-in response into a list of per-day reward entries plus an anchor id. Each
 * entry in the "list" array is parsed by the nested reward class, which reads its icon, name,
 * count and two day flags.
 */
package com.qk.flag.module.action;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class DailySignInfo extends ApiResult {
    public List<DailySignRewardInfo> rewardList;
    public boolean isTodaySigh;
    public long anchorId;

    @Override
    public void readJson(JSONObject obj) throws JSONException {
        JSONArray listArray = obj.optJSONArray("list");

        // The list is always replaced. It stays empty when "list" is missing or not an array, and
        // an element that is not an object throws JSONException.
        rewardList = new ArrayList<>();
        for (int i = 0; listArray != null && i < listArray.length(); i++) {
            JSONObject  jsonObject = listArray.getJSONObject(i);
            DailySignRewardInfo rewardInfo = new DailySignRewardInfo();
            rewardInfo.readJson(jsonObject);
            rewardList.add(rewardInfo);
        }

        // optLong yields 0 when the key is absent.
        anchorId = obj.optLong("anchorId");

    }

    public static class DailySignRewardInfo  extends ApiResult{
        public String iconUrl,name, iconBg;
        public int num;
        public boolean isSign;
        public boolean isToday;

        @Override
        public void readJson(JSONObject obj) throws JSONException {
            // Missing keys yield empty strings, 0 for num and false for the flags, so no field is
            // left null.
            iconUrl = obj.optString("icon");
            name = obj.optString("name");
            num = obj.optInt("count");
            isSign = obj.optBoolean("isSign");
            isToday = obj.optBoolean("isToday");
            iconBg = obj.optString("iconBg");
        }

    }

}
