/*
 * Holds a customer-service user's name, phone, group id and three numeric levels, alongside the
 * result status inherited from ApiResult.
 */
package com.qk.flag.module.me;

import unnamed.ApiResult;

/**
 * 客服用户资料（user/simple_info），由 ApiResult 的默认 readJson 按同名字段填充
 */
public class QyUserInfo extends ApiResult {
    public String name;
    public String phone;
    public String vipLevel;
    public int userLevel;
    public int wealthLevel;
    public int anchorLevel;
    public String groupId;
}
