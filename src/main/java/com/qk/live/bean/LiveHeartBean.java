/*
 * Reply carrying a single int heart value.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

/**
 * 心动值
 */
public class LiveHeartBean extends ApiResult {
    public int heart;
}
