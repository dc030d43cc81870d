/*
 * Serializable record pairing a gift id with a reward time; unlike most beans here it does not
 * extend ApiResult.
 */
package com.qk.live.bean;

import java.io.Serializable;

/**
 * 礼物背景动画：id 为礼物 id，rewardTime 为奖励时间（毫秒）
 */
public class LiveGiftEffectBean implements Serializable {
    public int id;
    public long rewardTime;
}
