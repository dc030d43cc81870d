/*
 * Holds a fans club's name, a flag for whether that name can be set, and member entries that each
 * carry profile data, a level, gender, dhfan_tms, dhfan_level and fans_club_level.
 */
package com.qk.flag.gson;

import java.util.List;

import unnamed.ApiResult;

public class FansClubAnchorBean extends ApiResult {

    public String name;
    public boolean can_set_name;

    public List<ListBean> list;

    public static class ListBean extends ApiResult {
        public String head;
        public String name;
        public int level;
        public long uid;
        public int gender;
        public long dhfan_tms;
        public int dhfan_level;
        public int fans_club_level;
    }
}
