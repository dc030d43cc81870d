/*
 * Builds display tags (text, image and two colors) from JSON and collects a keyed array of them,
 * with tag_list as the default key.
 */
package com.qk.flag.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.ChatNavigator2;

public class TagBean extends ApiResult implements Serializable {
    public String text;
    /**
     * Stays 0 when text_color is absent, since parsing skips that key entirely.
     */
    public int textColor;
    public String image;
    public int bgColor;

    public TagBean(JSONObject json) {
        readJson(json);
    }

    public static ArrayList<TagBean> getTagList(JSONObject json,String key) {
        ArrayList<TagBean> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        // An absent key gives an empty list; elements that are not objects are skipped.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    list.add(new TagBean(array.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
    public static ArrayList<TagBean> getTagList(JSONObject json) {
        return getTagList(json,"tag_list");
    }

    @Override
    public void readJson(JSONObject json) {
        text = json.optString("text");
        if (json.has("text_color")){
            // A present color key is passed to ChatNavigator2.parseColor with opaque black,
            // 0xff000000, as the fallback argument; bg_color below is handled the same way.
            textColor = ChatNavigator2.parseColor(json.optString("text_color"),0xff000000);
        }
        image = json.optString("image");
        if (json.has("bg_color")){
            bgColor = ChatNavigator2.parseColor(json.optString("bg_color"),0xff000000);
        }
    }
}
