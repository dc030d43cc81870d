/*
 * Holds two UserBean lists, list and list_party; no parsing code here fills them.
 */
package com.qk.flag.bean;

import java.util.List;

import unnamed.ApiResult;

public class BlackBean extends ApiResult {
    public List<UserBean> list;
    public List<UserBean> list_party;
}
