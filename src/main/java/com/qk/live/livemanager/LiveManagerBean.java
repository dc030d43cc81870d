/*
 * Room manager entry with uid, display name and head image, as listed by LiveManagerActivity.
 */
package com.qk.live.livemanager;

import java.io.Serializable;

/**
 * 房间管理员
 */
public class LiveManagerBean implements Serializable {
    public long uid;
    public String name;
    public String head;
}
