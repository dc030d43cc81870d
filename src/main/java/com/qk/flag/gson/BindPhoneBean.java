/*
 * Carries phone-binding data: a code, the masked number and the full number in actul_phone.
 */
package com.qk.flag.gson;

import unnamed.ApiResult;

public class BindPhoneBean extends ApiResult {
    public String phone_code;
    public String number; // 手机号码，掩饰版
    public String actul_phone; //手机号，完整版，没掩饰的
}
