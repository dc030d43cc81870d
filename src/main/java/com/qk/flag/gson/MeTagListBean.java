/*
 * Holds a flat list of tags plus categories, each with a name and its own tag list; MeTagBean is a
 * non-static inner class, so every instance belongs to an enclosing MeTagListBean.
 */
package com.qk.flag.gson;

import java.util.List;

import unnamed.ApiResult;

public class MeTagListBean extends ApiResult {
        public List<String> tags;
        public List<MeTagBean> list;

    public class MeTagBean extends ApiResult{
        public String categoryName;
        public List<String> tagList;
    }
}
