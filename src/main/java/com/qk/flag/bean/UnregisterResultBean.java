/*
 * Holds an unregistration flag and its descriptive text, with no parsing here.
 */
package com.qk.flag.bean;

import java.io.Serializable;

import unnamed.ApiResult;

public class UnregisterResultBean extends ApiResult implements Serializable {
    public boolean is_unregister;
    public String content;//注销APP的描述


}
