/*
 * Holds one home live page response and decides whether it has anything to show. readJson fills
 * the fields common to every type, and fills the activity list, the two extra banner lists and the
 * qk and sys room lists only when type equals TYPE_HOT. checkNoData uses the same split between
 * hot and other types. The class is Serializable so that it can travel in fragment arguments.
 */
package com.qk.flag.module.home;

import com.google.gson.Gson;
import com.qk.flag.bean.BannerBean;
import com.qk.flag.bean.UserBean;
import com.qk.lib.common.base.BaseList;
import com.qk.live.bean.LiveListBean;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class HomeLivePageBean extends ApiResult implements Serializable {
    public static final int TYPE_HOT = 1;
    public int type;
    public BaseList<LiveTypeBean> typeList;
    public BaseList<BannerBean> bannerList;
    public BaseList<LiveListBean> liveList;
    /**
     * Read from live_num, which defaults to 0. The list fragment may fill it later from a
     * load-more index.
     */
    public int liveNum;

    public BaseList<UserBean> rankList;
    public BaseList<ActiveBean> activeList;
    public BaseList<BannerBean> banner2List;
    public BaseList<BannerBean> banner3List;
    public BaseList<LiveListBean> liveQkList;
    public BaseList<LiveListBean> liveSysList;

    /**
     * Returns true only when every list relevant to the type is null or empty. rankList,
     * activeList and typeList are never checked.
     */
    public boolean checkNoData() {
        if (type == TYPE_HOT) {
            if (bannerList == null || bannerList.isEmpty()) {
                if (liveQkList == null || liveQkList.isEmpty()) {
                    if (liveSysList == null || liveSysList.isEmpty()) {
                        if (banner2List == null || banner2List.isEmpty()) {
                            if (banner3List == null || banner3List.isEmpty()) {
                                if (liveList == null || liveList.isEmpty()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (bannerList == null || bannerList.isEmpty()) {
                if (liveList == null || liveList.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void readJson(JSONObject json) throws JSONException {
        type = json.getInt("type");
        // type_list is required and getJSONArray throws if it is missing. typeList is always
        // non-null afterwards, and its data string holds the raw array text only when the array
        // has items.
        JSONArray listArray = json.getJSONArray("type_list");
        typeList = new BaseList<>();
        if (listArray != null && listArray.length() > 0) {
            typeList.setDataStr(listArray.toString());
            for (int j = 0; j < listArray.length(); j++) {
                JSONObject jsonObject = listArray.getJSONObject(j);
                typeList.add(new Gson().fromJson(jsonObject.toString(), LiveTypeBean.class));
            }
        }

        bannerList = BannerBean.getBannerList(json, "banner_list");
        if (type == TYPE_HOT) {
            JSONArray activeListArray = json.optJSONArray("hot_active_list");
            if (activeListArray != null) {
                activeList = new BaseList<>();
                activeList.setDataStr(activeListArray.toString());
                for (int j = 0; j < activeListArray.length(); j++) {
                    JSONObject jsonObject = activeListArray.getJSONObject(j);
                    activeList.add(new Gson().fromJson(jsonObject.toString(), ActiveBean.class));
                }
            }

            banner2List = BannerBean.getBannerList(json, "banner2_list");
            banner3List = BannerBean.getBannerList(json, "banner3_list");
            liveQkList = LiveListBean.getList(json, "live_qk_list");
            liveSysList = LiveListBean.getList(json, "live_sys_list");
        }

        // liveList is assigned only when the key exists, so on a new object a missing key leaves
        // it null.
        if (json.has("live_list")) {
            liveList = LiveListBean.getList(json, "live_list");
        }

        liveNum = json.optInt("live_num");
    }

    public static class LiveTypeBean extends ApiResult implements Serializable {
        public int type;
        public String type_name;
    }

    public static class ActiveBean extends ApiResult implements Serializable {
        public String title;
        public String url;
        public long start_tms;
        public long end_tms;
    }
}
