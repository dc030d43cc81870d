/*
 * Holds profit totals as strings plus a list of profit records, each with user info, times, and a
 * profit name and point string.
 */
package com.qk.live.bean;

import java.util.List;

import unnamed.ApiResult;

public class LiveProfitBean extends ApiResult {
    public String diamond;
    public String points;
    public List<ProfitClass> list;

    public class ProfitClass extends ApiResult {
        public int tms;
        public String name;
        public String head;
        public long time;
        public String profit_name;
        public String profit_point;
    }
}
