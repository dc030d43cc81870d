/*
 * Reads the honor medal response: a total count, two red-dot flags for the tabs, and three lists
 * of AchvInfo. Every list is created as an empty list before parsing, so after readJson none of
 * them is null, and a missing or non-array key leaves its list empty.
 */
package com.qk.flag.module.me;

import com.qk.flag.module.profile.AchvInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class HonorMedalInfo extends ApiResult {

    public int total;
    public boolean achvPoint;//成就是否有红点
    public boolean activePoint;//活动是否有红点
    public List<AchvInfo> achvList;
    public List<AchvInfo> activeList;
    /**
     * Medals worn now; HonorMedalActivity shows at most the first five of them in its row.
     */
    public List<AchvInfo> curList;

    @Override
    public void readJson(JSONObject json) throws JSONException {
        // The opt getters give 0 or false when a key is missing, so a bare response reads as no
        // medals and no red dots.
        total = json.optInt("total");
        achvPoint = json.optBoolean("achv_point");
        activePoint = json.optBoolean("active_point");
        achvList = new ArrayList<>();
        JSONArray arr1 = json.optJSONArray("achv_list");
        if (arr1 != null) {
            int length = arr1.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    // getJSONObject throws JSONException if an array element is not an object,
                    // which aborts the whole parse.
                    achvList.add(new AchvInfo(arr1.getJSONObject(i)));
                }
            }
        }

        activeList = new ArrayList<>();
        JSONArray arr2 = json.optJSONArray("active_list");
        if (arr2 != null) {
            int length = arr2.length();
            if (length > 0) {
                for (int j = 0; j < length; j++) {
                    activeList.add(new AchvInfo(arr2.getJSONObject(j)));
                }
            }
        }

        curList = new ArrayList<>();
        JSONArray arr3 = json.optJSONArray("cur_list");
        if (arr3 != null) {
            int length = arr3.length();
            if (length > 0) {
                for (int k = 0; k < length; k++) {
                    curList.add(new AchvInfo(arr3.getJSONObject(k)));
                }
            }
        }

    }
}
