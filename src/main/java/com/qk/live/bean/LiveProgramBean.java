/*
 * Holds one program entry: host uid and profile, title, time and live flag.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

public class LiveProgramBean extends ApiResult {
    public long uid;
    public long time;
    public String title;
    public boolean isLive;
    public String head;
    public String name;
}
