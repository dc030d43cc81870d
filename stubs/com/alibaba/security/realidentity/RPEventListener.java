// Stand-in for the Aliyun real-identity SDK (com.alibaba.security.realidentity, face verification; not served by the registry):
// told when a verification ends.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult auditResult, String code, String msg);
}
