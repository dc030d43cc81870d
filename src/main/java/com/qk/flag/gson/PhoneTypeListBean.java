/*
 * Wraps a list of PhoneTypeBean entries; toString prints the list through each entry's own
 * toString, or "null" when the list is unset.
 */
package com.qk.flag.gson;

import java.util.List;

import unnamed.ApiResult;

public class PhoneTypeListBean extends ApiResult {
    public List<PhoneTypeBean>  phoneList;

    @Override
    public String toString() {
        return "PhoneTypeListBean{" +
                "phoneList=" + phoneList +
                '}';
    }
}
