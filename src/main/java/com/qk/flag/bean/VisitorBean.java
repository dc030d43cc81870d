/*
 * Holds a visitor page: a done flag, total and today counts, an svip flag and visitor entries. The
 * nested entry and member classes are inner rather than static, so each instance needs an
 * enclosing VisitorBean.
 */
package com.qk.flag.bean;

import java.util.List;

import unnamed.ApiResult;

public class VisitorBean extends ApiResult {

    public boolean done;
    public int total_num;
    public int today_num;
    public boolean is_svip;
    public List<VisitorUserBean> list;

    public class VisitorUserBean extends ApiResult{
        public long uid;
        public String name;
        public int type;
        public int gender;
        public String head;
        public int level;
        public int svip_type;
        public long tms;
        public String note;
        public int anchor_level;
        public Member member;
    }

    public class Member extends ApiResult{
        public int mem_type;
    }

}
