/*
 * Holds a party ranking: the best entry's profile, gold and uid, the viewer's own index, gold and
 * time, and two lists of ranked users.
 */
package com.qk.live.bean;

import java.util.List;

import unnamed.ApiResult;

public class LivePartyRankBean extends ApiResult {
    public String best_head;
    public String best_name;
    public String best_privilege;
    /**
     * best_gold is a long, while mine_gold and each entry's gold are ints.
     */
    public long best_gold;
    public long best_uid;

    public int mine_index;
    public String mine_head;
    public int mine_gold;
    public int mine_time;

    public List<LiveRankClass> list;
    public String gift_url;
    public List<LiveRankClass> pass_list;

    public static class LiveRankClass extends ApiResult {
        public long uid;
        public String head;
        public String name;
        public int level;
        public String time;
        public int role;
        public int gold;
        public String honor;
        public boolean is_live;//是否直播中
    }

}
