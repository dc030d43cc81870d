/*
 * Holds one page of a follow list: the entries, counts and the uid_list echoed back when loading
 * the next page. readJson reads only uid_list.
 */
package com.qk.flag.module.contact;

import com.qk.lib.common.base.BaseList;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResult;
import unnamed.JsonFieldUtils;

public class ContactFollowBean extends ApiResult {

    public BaseList<ContactBean> list;
    public int my_follow_num;
    public int follow_num;//关注总数
    public int follow_me_num;//粉丝总数
    public List<Long> uid_list;

    @Override
    public void readJson(JSONObject data) throws JSONException {
        // ContactActivity passes this list back to the repository with the tms cursor to request
        // the following page.
        uid_list = JsonFieldUtils.getLongList(data, "uid_list");
    }

}
