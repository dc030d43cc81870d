/*
 * Carries the profile shown on another user's page: identity and avatar decorations, follower,
 * following and visit counts with their daily increments, follow state, anchor and live flags, and
 * lists for the album, worn medals, marks and the top three ranked avatars.
 */
package com.qk.flag.gson;

import java.util.List;

import unnamed.ApiResult;

/**
 * @description: 新版我页面其它用户的个人中心解析bean
 */
public class ProfileUserPage extends ApiResult {
    public int age;
    public int diamond;
    public List<String> album;
    public int fans_num;
    public int follow_num;
    /**
     * Balances such as gold and diamond are plain ints, so values above Integer.MAX_VALUE cannot
     * be held.
     */
    public int gold;
    public int gender;
    public String star;
    public String name;
    public boolean is_anchor; // 是否主播
    public String sign;
    public int follow_state; // 0没有关注，1关注了
    public long uid;
    public String head;
    public String head_frame;
    public String head_decorate;
    public List<String> medal_list; // 用户佩戴勋章数组
    public List<String> mark_list;
    public List<String> rank_top3; // 榜单前三名用户的头像
    public int fans_team_num;
    public long flag;
    public int fans_incr; // 粉丝日增量
    public int follow_incr; // 关注日增量
    public int visit_num; // 访问总数
    public int visit_incr; // 访问日增量
    public boolean live; // true 有直播

}
