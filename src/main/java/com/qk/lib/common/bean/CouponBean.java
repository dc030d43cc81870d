/*
 * Builds a serializable coupon from one JSON object in its constructor.
 */
package com.qk.lib.common.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 折扣券：id、名称、折扣、有效期
 */
public class CouponBean implements Serializable {
    public long id;
    public String name;
    public String discount;
    public String des;
    public long endTms;

    public CouponBean(JSONObject json) {
        // json must not be null; missing keys give 0 for numbers and an empty string for text,
        // never null.
        id = json.optLong("id");
        name = json.optString("name");
        discount = json.optString("discount");
        des = json.optString("des");
        endTms = json.optLong("end_tms");
    }
}
