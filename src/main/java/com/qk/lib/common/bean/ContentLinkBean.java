/*
 * Target of one link in a text: a web address plus the request code used when opening it.
 */
package com.qk.lib.common.bean;

import android.content.Context;

import unnamed.WebPageLauncher;

/**
 * 文字中 #…# 链接的目标（CommonViewHelper.setLinkText 按顺序对应）
 */
public class ContentLinkBean {
    public String url;
    /**
     * -1 表示不需要返回结果
     */
    public int requestCode;

    public static ContentLinkBean createJumpWeb(String url, int requestCode) {
        ContentLinkBean bean = new ContentLinkBean();
        bean.url = url;
        bean.requestCode = requestCode;
        return bean;
    }

    /**
     * 打开链接网页
     */
    public void jump(Context context) {
        // Only the address and the request code vary; every other argument is fixed.
        WebPageLauncher.getInstance().startWebActivity(context, requestCode, false, url, null, 0, 0, 0, 0, null, null, null, 0, 0);
    }
}
