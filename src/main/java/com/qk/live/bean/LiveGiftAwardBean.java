/*
 * One lucky-gift reward with id, name, image url and quantity; Serializable like the other gift
 * beans.
 */
package com.qk.live.bean;

import java.io.Serializable;

import unnamed.ApiResult;

/**
 * 幸运礼物的一项奖励（字段名即 json 键）；空对象作为占位格
 */
public class LiveGiftAwardBean extends ApiResult implements Serializable {
    public long id;
    public String name;
    public String url;
    public int num;
}
