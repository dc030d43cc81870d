/*
 * Carries the account-binding response: one string per linkable login method, on top of the
 * ApiResult fields.
 */
package com.qk.flag.module.setting;

import unnamed.ApiResult;

public class AccountBindBean extends ApiResult {
    public String phone;
    public String wechat;
    public String qq;
    public String sina;
    public String email;
}
