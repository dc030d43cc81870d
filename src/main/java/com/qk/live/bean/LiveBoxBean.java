/*
 * Lucky-bag record from the server: id, name and a lock flag.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

/**
 * 福袋（字段名即 json 键）
 */
public class LiveBoxBean extends ApiResult {
    public long id;
    public String name;
    public boolean lock;
}
