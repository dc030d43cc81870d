/*
 * Parses online accompaniment entries from a json array into a BaseList whose result code is set
 * to 1. getBgmList tolerates a null json, a missing key and non-object elements, so a bad response
 * yields an empty list instead of an exception.
 */
package com.qk.live.addaudio;

import com.qk.lib.common.base.BaseList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络伴奏（字段名即 json 键）：time 为时长（毫秒）
 */
public class LiveBgmAudioBean {
    public long id;
    public String name;
    public String author_name;
    public String cover;
    public String url;
    public long time;

    /**
     * 读取 json 中 key 下的伴奏列表；没有该数组时为空列表
     */
    public static BaseList<LiveBgmAudioBean> getBgmList(JSONObject json, String key) {
        BaseList<LiveBgmAudioBean> list = new BaseList<>();
        list.setRC(1);
        // A null json, or a key that is missing or not an array, gives null here and so an empty
        // list.
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.optJSONObject(i);
                // Non-object entries are skipped, so indexes in the result can differ from those
                // in the array.
                if (jo == null) {
                    continue;
                }
                LiveBgmAudioBean bean = new LiveBgmAudioBean();
                // The opt getters fill missing keys with 0 or an empty string instead of throwing.
                bean.id = jo.optLong("id");
                bean.name = jo.optString("name");
                bean.author_name = jo.optString("author_name");
                bean.cover = jo.optString("cover");
                bean.url = jo.optString("url");
                bean.time = jo.optLong("time");
                list.add(bean);
            }
        }
        return list;
    }
}
