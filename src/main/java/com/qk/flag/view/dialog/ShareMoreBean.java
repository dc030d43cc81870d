/*
 * Holds one extra share panel action: an icon resource value and its label.
 */
package com.qk.flag.view.dialog;

/**
 * 分享面板中的更多操作：图标和名称
 */
public class ShareMoreBean {
    public int icon;
    public String name;

    public ShareMoreBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
