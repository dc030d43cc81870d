/*
 * Holds the chosen skin id and name plus the red-packet types, each with time, gold and count
 * values.
 */
package com.qk.live.bean;

import java.util.List;

import unnamed.ApiResult;

public class LiveRedPacketTypeBean extends ApiResult {
    public long skin_id;
    public String skin_name;
    public List<RpTypeBean> list;


    public static class RpTypeBean extends ApiResult {
        public int id;
        public String name;
        public String des;
        public int time;
        public int time_gold;
        public int time_num;

        public int now_max_gold;
        public int now_max_num;

        //adapter data
        public boolean isSelect;
    }
}
