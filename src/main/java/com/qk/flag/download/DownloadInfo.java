/*
 * Describes one download item: where it comes from (tms, type, id, url, icon, name, suffix,
 * total), its state with an info text, and UI-only fields for selection mode, bytes received so
 * far and speed. The full constructor sets the ten source and state fields, leaving the four UI
 * fields at false or 0, and toString prints those same ten fields for logging.
 */
package com.qk.flag.download;

import unnamed.ApiResult;

public class DownloadInfo extends ApiResult {
    public long tms;
    public int type;
    public long id;
    public String url;
    public String icon;
    public String name;
    public String suffix;
    /**
     * total is kept next to curSize, so progress can be read by comparing the two.
     */
    public long total;

    // state
    public int state;
    public String info;
    // ui operate
    public boolean isShowSelect;
    public boolean isSelect;
    public long curSize;
    public long speed;

    /**
     * Leaves every field at its Java default, 0, false or null, for code that fills fields one by
     * one.
     */
    public DownloadInfo() {
    }

    public DownloadInfo(long tms, int type, long id, String url, String icon, String name, String suffix,
                        long total, int state, String info) {
        this.tms = tms;
        this.type = type;
        this.id = id;
        this.url = url;
        this.icon = icon;
        this.name = name;
        this.suffix = suffix;
        this.total = total;
        this.state = state;
        this.info = info;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "tms=" + tms +
                ", type=" + type +
                ", id=" + id +
                ", url='" + url + '\'' +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", suffix='" + suffix + '\'' +
                ", total=" + total +
                ", state=" + state +
                ", info='" + info + '\'' +
                '}';
    }
}
