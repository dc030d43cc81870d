/*
 * Plain data for one fan club medal entry, with no behavior.
 */
package com.qk.flag.module.me;

/**
 * 粉丝团勋章列表的一项（FansManager.loadDhFans 的 medal_list）
 */
public class DHFanListInfo {
    public long uid;
    public String name;
    public String head;
    public String medal;
    public int day;
}
