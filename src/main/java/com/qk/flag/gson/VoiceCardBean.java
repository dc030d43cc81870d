/*
 * Carries a voice card: the user, the voice url and voiceValue, descriptive text fields with their
 * index values, three feedback texts with percentage ratios, a status and countdown time,
 * impression tips, and share data. VoiceTipBean and ShareBean are non-static inner classes, so
 * each needs an enclosing VoiceCardBean.
 */
package com.qk.flag.gson;

import java.util.List;

import unnamed.ApiResult;

/**
 * @description: 语音卡片解析Bean
 */
public class VoiceCardBean extends ApiResult {
    public long userId;
    public String nickName;
    public String head;
    public String url;
    public float voiceValue;
    public int count;//数量
    public int srcGender;//来源性别
    public int desGender;//解析对象性别
    public String heart;//是否心动
    public String nature;//踏实还是感动
    public String color;
    public String charm;//魅力
    public String friend;//最容易结识的好友
    public String thing;//事情
    public String tone;//声音
    public String feedBack;
    public String feedBack1;
    public String feedBack2;
    /**
     * The ratios line up with the texts by suffix: feedBackRatio with feedBack, feedBackRatio1
     * with feedBack1 and feedBackRatio2 with feedBack2; a value of 40 means 40 percent.
     */
    public int feedBackRatio;//单位百分比
    public int feedBackRatio1;//单位百分比
    public int feedBackRatio2;//单位百分比
    public int status;
    public long time; //倒计时
    public int natureIndex;
    public int toneIndex;//印象声音下标
    public int tacitIndex;//默契下标
    public List<VoiceTipBean> list;//印象tip字段
    public ShareBean share;
    public int cpIndex;

    //印象
    public class VoiceTipBean extends ApiResult{
        public String title;
        public String content;
    }

    //分享数据
    public class ShareBean extends ApiResult{
        public String title; //标题
        public String content; //描述
        public String webUrl;
        public String imageUrl;

    }

}
