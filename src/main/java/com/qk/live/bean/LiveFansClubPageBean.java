package com.qk.live.bean;

import unnamed.ApiResult;

/**
 * 粉丝团页面
 */
public class LiveFansClubPageBean extends ApiResult {

    /**
     * 粉丝团成员
     */
    public static class FansBean extends ApiResult {
        public long uid;
        public String name;
        public String head;
    }
}
