/*
 * Data for the success screen: readJson keeps the des text and the banner list that BannerBean
 * parses from key banner_list.
 */
package com.qk.flag.module.me;

import com.qk.flag.bean.BannerBean;

import java.util.List;

import org.json.JSONObject;

import unnamed.ApiResult;

public class AuthSuccessBean extends ApiResult {
    public String des;
    public List<BannerBean> banner_list;

    @Override
    public void readJson(JSONObject body) {
        des = body.optString("des");
        banner_list = BannerBean.getBannerList(body, "banner_list");
    }
}
