/*
 * Lucky gift prize pool response. allAwardList is transient, so serializers that honor transient
 * skip it, unlike award_list.
 */
package com.qk.live.room.luckydraw;

import com.qk.live.bean.LiveGiftAwardBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;

/**
 * 幸运礼物奖池（字段名即 json 键）；allAwardList 为界面用的完整列表
 */
public class LiveLuckyAwardBean extends ApiResult {
    public List<LiveGiftAwardBean> award_list = new ArrayList<>();
    public LiveGiftAwardBean luck_award;
    public List<Object> result_list;
    public transient List<LiveGiftAwardBean> allAwardList = new ArrayList<>();
}
