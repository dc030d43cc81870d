/*
 * Holds an image's type code and URL, both set by the constructor.
 */
package com.qk.flag.module.action;

import unnamed.ApiResult;

public class ReportImageInfo extends ApiResult {
    public int type;
    public String url;

    public ReportImageInfo(int type, String url) {
        this.type = type;
        this.url = url;
    }
}
