/*
 * Mutable model for one conversation row. The no-argument constructor leaves every field at its
 * default. The full constructor sets everything except num and isTop, which stay 0 and false until
 * they are assigned separately.
 */
package com.qk.flag.module.record;

/**
 * 会话列表的一条会话（表 conversation<uid> 的一行）
 * idType 0 用户会话，1 系统号
 */
public class RecordBean {
    public long uid;
    public int idType;
    public long tms;
    public int num;
    public boolean isTop;
    public String name;
    public String headUrl;
    public String content;
    public long cmId;
    public int state;
    public String info;

    public RecordBean() {
    }

    public RecordBean(long uid, int idType, long tms, String name, String headUrl, String content, long cmId, int state, String info) {
        this.uid = uid;
        this.idType = idType;
        this.tms = tms;
        this.name = name;
        this.headUrl = headUrl;
        this.content = content;
        this.cmId = cmId;
        this.state = state;
        this.info = info;
    }
}
