/*
 * Plain panel item. One constructor sets a local icon, the other a url and leaves icon at 0; the
 * adapter picks by whether url is empty.
 */
package com.qk.live.room.more;

/**
 * “玩法”面板的一项：本地图标 icon，或网络图标 url
 */
public class LiveAmusementBean {
    public int id;
    public int icon;
    public String name;
    public String url;

    public LiveAmusementBean(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public LiveAmusementBean(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}
