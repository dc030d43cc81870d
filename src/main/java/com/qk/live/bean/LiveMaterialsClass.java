/*
 * Holds one material entry: a gift id, name, url, bg string and count.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

public class LiveMaterialsClass extends ApiResult {
    public long gift_id;
    public String name;
    public String url;
    public String bg;
    public int num;
}
