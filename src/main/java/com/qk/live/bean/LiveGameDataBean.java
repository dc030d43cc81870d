/*
 * Game state reply with a status code and a count of remaining challenges.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

/**
 * 插话大师游戏数据
 */
public class LiveGameDataBean extends ApiResult {
    public int status;
    public int challenge_left;
}
