/*
 * Serializable set of shared fields for a content item: author identity, review and follow state,
 * timestamps, collect, praise and comment counts, live and selection flags, and share data.
 */
package com.qk.flag.bean;

import com.qk.lib.common.bean.ShareBean;

import java.io.Serializable;

import unnamed.ApiResult;

public class ContentBaseInfo extends ApiResult implements Serializable {
    public long uid;
    public long id;
    public String head;
    public String name;

    public int reviewState;
    public int followState;//关注状态
    public long tms;// 时间戳
    public long releaseTms;// 发布时间戳
    public boolean isCollect;
    public int collectNum;

    public int praiseNum;
    public boolean isPraise;
    public int commentNum;
    public boolean isLive;
    public boolean isSelected;//选中
    public ShareBean share;

}
