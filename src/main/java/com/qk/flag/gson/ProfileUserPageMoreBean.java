/*
 * Holds the entries behind the "view more" button, each with an icon, url, name, type, code and
 * its own red-dot flag, plus a separate sign entry and a page-level dot flag.
 */
package com.qk.flag.gson;

import java.util.List;

import unnamed.ApiResult;

/**
 * @description:新版我页面 查看更多按钮对应的列表
 */
public class ProfileUserPageMoreBean extends ApiResult {
    public PageMoreBean sign;
    public boolean dot; //安卓是否显示红点
    public List<PageMoreBean> list;

    public class PageMoreBean extends ApiResult{
        public String icon;
        public String url;
        public String name;
        public int type;
        public boolean dot; //安卓是否显示红点
        public String code;
    }
}
