/*
 * Lists the fans clubs a user has joined; each entry gives a uid, name and head plus dhfan_level,
 * dhfan_time, fans_club_level and fans_name.
 */
package com.qk.flag.gson;

import java.util.List;

import unnamed.ApiResult;

/**
 * @description: 参与的粉丝团解析bean
 */
public class MyJoinFansClubBean extends ApiResult {
    public List<ListInfo> list;

    public static class ListInfo extends ApiResult {
        public long uid;
        public String name;
        public String head;
        public int dhfan_level;
        /**
         * A String here, unlike the long dhfan_tms in FansClubAnchorBean.
         */
        public String dhfan_time;
        public int fans_club_level;
        public String fans_name;
    }
}
