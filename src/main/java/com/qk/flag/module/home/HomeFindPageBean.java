/*
 * Holds one page of the home discovery response: banners, type entries and the recommendation
 * list, parsed by readJson from the keys banner_list, type_list and audio_book_list.
 */
package com.qk.flag.module.home;

import com.qk.flag.bean.BannerBean;
import com.qk.flag.bean.RecommendBean;
import com.qk.flag.bean.TypeBean;
import com.qk.lib.common.base.BaseList;

import org.json.JSONObject;

import unnamed.ApiResult;

public class HomeFindPageBean extends ApiResult {

    public BaseList<BannerBean> bannerList;
    public BaseList<TypeBean> typeList;
    public BaseList<RecommendBean> list;

    /**
     * True only when both the banners and the recommendation list are null or empty; typeList is
     * not checked, so a page holding only types counts as empty.
     */
    public boolean checkNoData() {
        if ((bannerList == null || bannerList.isEmpty())
            && (list == null || list.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void readJson(JSONObject jo) {
        bannerList = BannerBean.getBannerList(jo, "banner_list");
        list = RecommendBean.getList(jo, "audio_book_list");
        typeList = TypeBean.getTypeList(jo, "type_list");
    }

    public void setShowRecommend() {
    }
}
