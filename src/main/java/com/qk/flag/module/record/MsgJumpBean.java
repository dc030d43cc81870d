/*
 * Adds the push_id value (0 when absent) to the jump target that JumpInfo reads from the same
 * JSON. jump hands this whole object to JumpManager together with the given activity.
 */
package com.qk.flag.module.record;

import com.qk.flag.module.jump.JumpInfo;
import com.qk.lib.common.base.BaseActivity;

import org.json.JSONObject;

import unnamed.JumpManager;

/**
 * 推送或 scheme 带来的跳转：jump 的目标同 JumpInfo，另带推送 id（push_id），打开后上报
 */
public class MsgJumpBean extends JumpInfo {

    public long pushId;

    public MsgJumpBean(JSONObject json) {
        super(json);
        pushId = json.optLong("push_id");
    }

    public void jump(BaseActivity activity) {
        JumpManager.getInstance().jump(activity, this);
    }
}
