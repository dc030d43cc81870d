/*
 * Bullet-comment settings from the server: a price and a count.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

/**
 * 弹幕配置
 */
public class LiveDanmakuBean extends ApiResult {
    public int price;
    public int count;
}
