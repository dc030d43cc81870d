/*
 * Reply for the heat explanation, holding only a url.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

/**
 * 热度说明
 */
public class LiveHotMoreBean extends ApiResult {
    public String url;
}
