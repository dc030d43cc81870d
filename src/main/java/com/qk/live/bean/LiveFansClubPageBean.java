/*
 * Fan club page reply: club name, member count, whether the user has joined, and a member list
 * whose FansBean entries carry uid, name and head.
 */
package com.qk.live.bean;

import java.util.List;

import unnamed.ApiResult;

/**
 * 粉丝团页面
 */
public class LiveFansClubPageBean extends ApiResult {
    public String name;//粉丝团名称
    public int num;//成员数
    public boolean is_join;//是否已加入
    public List<FansBean> list;

    /**
     * 粉丝团成员
     */
    public static class FansBean extends ApiResult {
        public long uid;
        public String name;
        public String head;
    }
}
