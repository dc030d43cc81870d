/*
 * Carries a long user id and a name string, both set by its single constructor.
 */
package com.qk.live.bean;

import unnamed.ApiResult;

public class LiveStartPromptBean extends ApiResult {

    public long liveUid;
    public String anchorName;

    public LiveStartPromptBean(long suid,String name) {
        this.liveUid = suid;
        this.anchorName = name;
    }
}
