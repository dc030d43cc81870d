/*
 * Result of a forging request, parsed by field name. Both list and mine_materials_list hold
 * LiveMaterialsClass entries, and the unlock and exchange-room fields carry follow-up text, a
 * target id and a url.
 */
package com.qk.live.bean;

import java.util.List;

import unnamed.ApiResult;

/**
 * 炼金工坊锻造结果（字段名即 json 键）
 */
public class LiveForgingBean extends ApiResult {
    public boolean is_success;
    public String forging_text;
    public String gift_time;
    public List<LiveMaterialsClass> list;
    public String must_have_gift_url;
    public int must_have_gift_num;
    public int forging_level;
    public boolean is_unlock;
    public String unlock_text;
    public long unlock_to_id;
    public boolean is_exchange_room;
    public String exchange_room_url;
    public List<LiveMaterialsClass> mine_materials_list;
}
