/*
 * Parses the SVIP page response: type, expire time, product id, price text and a list of titled
 * privilege items with icons. readJson overrides the base parsing and reads each value with opt
 * calls, so missing keys become 0 or an empty string.
 */
package com.qk.flag.module.pay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;

/**
 * SVIP 中心：当前 SVIP 状态（type 0 未开通），到期时间，价格，特权列表
 */
public class SvipCenterInfo extends ApiResult {
    public int type;
    public long expire;
    public long productId;
    public String price;
    public List<Item> items = new ArrayList<>();

    @Override
    public void readJson(JSONObject obj) throws JSONException {
        type = obj.optInt("type");
        expire = obj.optLong("expire");
        productId = obj.optLong("product_id");
        price = obj.optString("price");
        // Replaced on every parse, so reading a second response does not keep the items from the
        // first.
        items = new ArrayList<>();
        JSONArray list = obj.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            // getJSONObject throws JSONException if an element is not an object, unlike the opt
            // reads above, which fall back to defaults.
            JSONObject o = list.getJSONObject(i);
            items.add(new Item(o.optString("title"), o.optString("icon")));
        }
    }

    public static class Item {
        public String title;
        public String icon;

        public Item(String title, String icon) {
            this.title = title;
            this.icon = icon;
        }
    }
}
