/*
 * Holds a type code and two payloads, a live user summary and a guild user with a string list;
 * both nested classes are inner, so each needs an enclosing instance.
 */
package com.qk.flag.bean;

import java.util.List;

import unnamed.ApiResult;

public class WatchwordDetailBean extends ApiResult {
    public int type;
    public LiveUserBean live_user;
    public GuildUserBean guild_user;


    public class LiveUserBean extends ApiResult {
        public long uid;
        public String anchor_name;
        public String cover;
        public String title;
        public String share_user_name;
        public boolean is_living;
        public int mode;
    }

    public class GuildUserBean extends ApiResult {
        public long uid;
        public String name;
        public List<String> list;
    }
}
