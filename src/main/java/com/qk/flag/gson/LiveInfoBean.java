/*
 * Identifies one live session by live_id and anchor_uid, with an integer status.
 */
package com.qk.flag.gson;

import unnamed.ApiResult;

public class LiveInfoBean extends ApiResult {

    public long live_id;
    public long anchor_uid;
    public int status;
}
