/*
 * Plain value object for one exposure, filled entirely through its constructor.
 */
package com.qk.lib.common.bean;

/**
 * 一次曝光：type 为位置类型（2 发现页 banner，4 直播页 banner），pos 为下标，id 为内容 id
 */
public class ExposureBean {
    public int type;
    public int pos;
    public long id;

    public ExposureBean(int type, int pos, long id) {
        this.type = type;
        this.pos = pos;
        this.id = id;
    }
}
