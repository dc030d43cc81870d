/*
 * A gift in the send panel, filled from the server reply by field name. isSelectedLocal, count
 * (starting at 1), selectNumIndex (starting at -1) and liveGiftType are set on the client only.
 */
package com.qk.live.bean;

import java.io.Serializable;
import java.util.List;

import unnamed.ApiResult;

/**
 * 送礼面板中的一个礼物（字段名即 json 键；isSelectedLocal、count、selectNumIndex、liveGiftType 为本地状态）
 */
public class LiveGiftBean extends ApiResult implements Serializable {
    public long id;
    public String name;
    public String des;
    public String url;
    public String tag;
    public int price;
    public int old_price;
    public int price_type; // 0 金币，其他 钻石
    public String lock; // 锁定原因，空为未锁定
    public List<Integer> num_list; // 可选的赠送数量

    public boolean isSelectedLocal;
    public int count = 1;
    public int selectNumIndex = -1;
    public long liveGiftType; // 所在分类的 type_id
}
