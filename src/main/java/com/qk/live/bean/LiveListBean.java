/*
 * Holds one entry of a live-room list, either parsed from JSON with Gson or built as a banner
 * entry through the three-argument constructor. getList walks a named JSON array and hands each
 * element to getInfo. getInfo deserializes the element, then reformats the title and turns tag2's
 * colour strings into ints. The nested tag and room classes are filled in the same Gson pass from
 * nested JSON objects.
 */
package com.qk.live.bean;

import com.google.gson.Gson;
import com.qk.lib.common.base.BaseBannerBean;
import com.qk.lib.common.base.BaseList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatNavigator2;
import unnamed.ApiResult;

public class LiveListBean extends ApiResult implements Serializable {
    public int mode;
    public long uid;
    public long id;
    public String title;
    public String head;
    public String name;
    public String cover;
    public String tag;
    public String state_url;
    public long heat;
    public boolean isBannerList2;
    public ArrayList<BaseBannerBean> bannerList;
    public String bannerStr;
    public int liveIndex;//下标
    public LiveListTagBean tag1;
    public LiveListTagBean tag2;
    public int room_id;
    public boolean is_live_over;
    public int fans_num;
    public boolean new_red_packet;
    public String recommend_source;//推荐来源
    public int room_follow_state;//发现房间关注状态 0:未关注 1：已关注
    public List<LiveRoomListBean> room_list;
    /**
     * Builds a banner entry directly; every other field keeps its Java default, so ids and mode
     * are 0 and strings are null.
     */
    public LiveListBean(ArrayList<BaseBannerBean> bannerList, boolean isBannerList2, String bannerStr) {
        this.isBannerList2 = isBannerList2;
        this.bannerList = bannerList;
        this.bannerStr = bannerStr;
    }

    public static LiveListBean getInfo(JSONObject object) {
        LiveListBean bean = new Gson().fromJson(object.toString(), LiveListBean.class);
        // Only tag2 has its colour strings turned into ints here, with 0 passed as the second
        // argument; tag1's textColor and bgColor stay as Gson left them.
        bean.title = ChatNavigator2.formatText(bean.title, true);
        if (bean.tag2 != null) {
            bean.tag2.textColor = ChatNavigator2.parseColor(bean.tag2.text_color, 0);
            bean.tag2.bgColor = ChatNavigator2.parseColor(bean.tag2.bg_color, 0);
        }
        return bean;
    }

    public static BaseList<LiveListBean> getList(JSONObject object, String key) {
        BaseList<LiveListBean> list = new BaseList<>();
        JSONArray array = object.optJSONArray(key);
        // A missing key or non-array value gives an empty list, never null. An element that is not
        // a JSON object makes getJSONObject throw; the exception is printed and that element
        // skipped, so the list can be shorter than the array.
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                try {
                    LiveListBean bean = LiveListBean.getInfo(array.getJSONObject(i));
                    list.add(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    //------实体类-----//
    public static class LiveListTagBean extends ApiResult implements Serializable {
        public String text;
        public String text_color;
        public String image;
        public String bg_color;
        public int textColor;
        public int bgColor;

    }

    public static class LiveRoomListBean extends ApiResult implements Serializable {
        public long uid;
        public String cover;
    }
}
