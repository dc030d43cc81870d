/*
 * Holds a thaw tip between a source user and a destination user, each with head, name, tone and
 * uid, plus cpIndex, temper and love values, the tip text, and lists of step texts, step images
 * and hobbies.
 */
package com.qk.flag.gson;

import java.util.List;

import unnamed.ApiResult;

/**
 * @description: 解冻tips解析Bean
 */
public class VoiceThawTipBean extends ApiResult {
    public String srcHead;
    public String srcName;
    public String srcTone;
    public long srcUid;
    public String desHead;
    public String desName;
    public String desTone;
    public long desUid;
    public int cpIndex;
    public int temper; //温度值
    public int love;
    public String tip; //解冻过程
    public List<String> content;//解冻过程文字内容集合
    public List<String> picContent;//解冻过程图片集合
    public List<String> hobbyList;
}
