/*
 * Holds one live-room red packet, with fields grouped by the state they serve.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

public class LiveRedPacketBean extends ApiResult {
    public int id;
    /**
     * A bean built through the default constructor starts in state 2 until the data sets another
     * value.
     */
    public int state = 2;//0待抢红包  1立即抢  2开奖公告,每日多人开奖结束给发送消息
    public long tms;
    public String url;
    public int priority;
    public String open_url;
    public boolean isGeetest;
    public String type_name;
    public boolean is_now;
    public long uid;

    //待抢红包
    public String head;
    public String name;
    public String des;
    public boolean isGrab;
    public String source_des;

    //开奖公告
    public String text_color;
    public String gold_text_color;


}
