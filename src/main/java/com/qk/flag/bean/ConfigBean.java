/*
 * Holds a boolean flag and a list of nested host and keyword pairs; nothing here parses them.
 */
package com.qk.flag.bean;

import java.util.List;

import unnamed.ApiResult;

public class ConfigBean extends ApiResult {
    public boolean is_network_bgm;
    public List<WebWXPay> whchat_filter_list;

    public static class WebWXPay extends ApiResult{
        public String host;
        public String keyword;
    }
}
