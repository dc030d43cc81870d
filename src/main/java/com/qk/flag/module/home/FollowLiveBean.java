/*
 * Parses a follow-list response. readJson reads only the "uid_list" array into uid_list and leaves
 * list untouched.
 */
package com.qk.flag.module.home;

import com.qk.lib.common.base.BaseList;
import com.qk.live.bean.LiveAnchorBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.JsonFieldUtils;

public class FollowLiveBean extends ApiResult {

    public BaseList<LiveAnchorBean> list;
    public List<Long> uid_list;

    @Override
    public void readJson(JSONObject jo) throws JSONException {
        // uid_list is later passed back to loadFollowList on load-more and to the adapter's
        // ...ById methods.
        uid_list = JsonFieldUtils.getLongList(jo, "uid_list");
    }
}
