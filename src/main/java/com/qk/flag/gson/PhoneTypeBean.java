/*
 * Describes one phone region option by code, area and number length, with a toString that prints
 * all three for logging.
 */
package com.qk.flag.gson;

import unnamed.ApiResult;

public class PhoneTypeBean extends ApiResult {
    public String code;
    public String area;
    public int length;                    //长度


    @Override
    public String toString() {
        return "PhoneTypeBean{" +
                "code='" + code + '\'' +
                ", area='" + area + '\'' +
                ", length=" + length +
                '}';
    }
}
