/*
 * Parses a coupon popup response: a status code, a popup type and a list of coupons, each built by
 * the CouponBean constructor from one array element.
 */
package com.qk.flag.module.active;

import com.qk.lib.common.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;

public class CouponActionBean extends ApiResult {
    public int status;
    // 弹窗类型
    public int popupType;
    // 优惠券集合
    public List<CouponBean> couponList;

    @Override
    public void readJson(JSONObject obj) throws JSONException {
        // Absent keys give 0 for both status and popupType.
        status = obj.optInt("status");
        popupType = obj.optInt("popup_type");
        // The list is recreated on each parse and stays empty when "coupon_list" is missing. A
        // non-object element throws JSONException.
        couponList = new ArrayList<>();
        JSONArray couponList_json = obj.optJSONArray("coupon_list");
        if (couponList_json!=null) {
            for (int i = 0; i < couponList_json.length(); i++) {
                JSONObject json = couponList_json.getJSONObject(i);
                CouponBean couponBean = new CouponBean(json);
                couponList.add(couponBean);
            }
        }

    }
}
