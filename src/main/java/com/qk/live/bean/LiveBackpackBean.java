/*
 * One backpack entry parsed from the server reply by field name. The last four fields never come
 * from the reply and hold client-side selection state, with count starting at 1 and selectNumIndex
 * starting at -1.
 */
package com.qk.live.bean;

import java.io.Serializable;
import java.util.List;

import unnamed.ApiResult;

/**
 * 背包中的一项：礼物、折扣券或道具（字段名即 json 键；backpackType、isSelectLocal、count、selectNumIndex 为本地状态）
 */
public class LiveBackpackBean extends ApiResult implements Serializable {
    public long id;
    public String name;
    public String des;
    public String url;
    public String tag;
    public int price;
    public int price_type; // 0 金币，其他 钻石
    public String discount; // 折扣券的折扣
    public String lock; // 锁定原因，空为未锁定
    public int num; // 持有数量
    public List<Integer> num_list; // 可选的赠送数量
    public long box_id; // 大于 0 时使用道具即打开该福袋
    public long user_gid;
    public String prompt; // 使用道具前的确认文字
    public boolean is_pk; // PK 道具

    public int backpackType; // 0 礼物，1 折扣券，2 道具
    public boolean isSelectLocal;
    public int count = 1;
    public int selectNumIndex = -1;

    /**
     * Exposes the json-named is_pk flag through a getter.
     */
    public boolean isPkProp() {
        return is_pk;
    }
}
