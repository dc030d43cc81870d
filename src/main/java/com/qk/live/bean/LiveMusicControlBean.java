/*
 * Plain holder for one music option, with no parsing logic of its own.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

public class LiveMusicControlBean extends ApiResult {
    public int id; //音乐ID
    public String name; //显示名称
    public int res; //默认资源
}
