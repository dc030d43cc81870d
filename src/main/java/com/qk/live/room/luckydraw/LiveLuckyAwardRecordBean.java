/*
 * One award record entry; tms of 0 marks a row with no time header, and Serializable lets it
 * travel in extras.
 */
package com.qk.live.room.luckydraw;

import java.io.Serializable;

import unnamed.ApiResult;

/**
 * 幸运礼物中奖记录的一项（字段名即 json 键）；tms、count 只在每次抽奖的第一项上
 */
public class LiveLuckyAwardRecordBean extends ApiResult implements Serializable {
    public String name;
    public String url;
    public int num;
    public long tms;
    public int count;
}
