/*
 * Parses new-follower data: a count of new fans, the full fan list and a separate list of new
 * fans, each entry carrying profile fields, follow time, a mutual-follow flag and membership info.
 * FansBean and MemberBean are non-static inner classes, so each instance needs an enclosing outer
 * instance.
 */
package com.qk.flag.gson;

import java.util.List;

import unnamed.ApiResult;

/**
 * @description: 新增粉丝解析实体
 */
public class MyFansNewBean extends ApiResult {
    public long tms2;
    public int num; // 新的粉丝数量
    public List<FansBean> list; // 粉丝列表
    public List<FansBean> new_list; // 新的粉丝列表

    public class FansBean extends ApiResult {
        public long uid;
        public String name;
        public String head;
        public String verify_icon;
        public int gender;
        public String note;
        public long tms; // 关注时间（秒）
        public int is_flw; // 1=双方关注，0=未互相关注
        public int svip_type; // 会员类型
        public MemberBean member; // 会员信息
        public class MemberBean extends ApiResult{
            public int mem_type;
        }
    }
}
